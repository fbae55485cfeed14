/*
 * Stand-in for the Facebook SDK's Graph response: the answer's JSON object, or its error.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject object;
    private final FacebookException error;

    GraphResponse(JSONObject object, FacebookException error) {
        this.object = object;
        this.error = error;
    }

    /** The error, or null. */
    public FacebookException getError() {
        return error;
    }

    /** The JSON object answered. */
    public JSONObject getJSONObject() {
        return object;
    }
}
