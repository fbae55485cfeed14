/*
 * Stand-in for the Facebook SDK's app link data (a_2): the deferred link fetch answers that there is
 * no deferred link (null).
 */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class a_2 {
    private final String code;
    private final Uri target;

    a_2(String code, Uri target) {
        this.code = code;
        this.target = target;
    }

    /** Called with the deferred link, or null if there is none. */
    public interface a_3 {
        void onDeferredAppLinkDataFetched(a_2 appLinkData);
    }

    /** Fetches the deferred app link of the app. */
    public static void a(Context context, String appId, a_3 callback) {
        Log.d("AppLinks", "no deferred app link for " + appId);
        callback.onDeferredAppLinkDataFetched(null);
    }

    /** The promotion code. */
    public String d() {
        return code;
    }

    /** The target link. */
    public Uri b() {
        return target;
    }
}
