/*
 * Stand-in for Play in-app review's ReviewManager: no store is reached, so each request succeeds
 * with a review info for the app's package and each flow completes; both are logged.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    private static final String TAG = "ReviewManager";
    private final Context context;

    ReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        Log.d(TAG, "requestReviewFlow " + context.getPackageName());
        return new Task<>(new ReviewInfo(context.getPackageName()), null);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.d(TAG, "launchReviewFlow " + reviewInfo.packageName + " in " + activity.getLocalClassName());
        return new Task<>(null, null);
    }
}
