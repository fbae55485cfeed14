/*
 * Stand-in for the Facebook SDK's app link data: the deferred link fetch answers that there is
 * no deferred link (null).
 */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class AppLinkData {
    private final String code;
    private final Uri target;

    AppLinkData(String code, Uri target) {
        this.code = code;
        this.target = target;
    }

    /** Called with the deferred link, or null if there is none. */
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    /** Fetches the deferred app link of the app. */
    public static void fetchDeferredAppLinkData(Context context, String appId, CompletionHandler callback) {
        Log.d("AppLinks", "no deferred app link for " + appId);
        callback.onDeferredAppLinkDataFetched(null);
    }

    /** The promotion code. */
    public String getPromotionCode() {
        return code;
    }

    /** The target link. */
    public Uri getTargetUri() {
        return target;
    }
}
