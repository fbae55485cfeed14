/*
 * Stand-in for the Facebook SDK's Graph request, the profile request only: run, it answers with the
 * profile JSON its access token carries (no readable profile is an error answer) and calls back.
 */
package com.facebook;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    /** Called when the request completes. */
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    /** The profile request for the token's user. */
    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Runs the request and calls back at once. */
    public void executeAsync() {
        JSONObject me;
        try {
            me = token.profile == null ? null : new JSONObject(token.profile);
        } catch (JSONException e) {
            me = null;
        }
        Log.d("GraphRequest", "me?fields=" + parameters.getString("fields") + " token " + token.token + ": " + me);
        callback.onCompleted(me, new GraphResponse(me, me == null ? new FacebookException("no profile") : null));
    }
}
