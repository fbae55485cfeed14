/*
 * Shows the Google Play in-app review dialog or opens the app's Play Store page. init creates the
 * ReviewManager and must run before requestReview. requestReview asynchronously fetches a
 * ReviewInfo, caches it with the isSuccessful flag, and launches the flow. Later calls reuse the
 * cached ReviewInfo and skip the request. requestReviewToShop is an independent fallback that
 * opens the store listing through an intent.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;

public class GoogleReview {
    private final String TAG = "GoogleReview";
    private Context mainActive = null;

    public ReviewManager mReviewManager = null;
    public ReviewInfo mReviewInfo = null;
    /**
     * Set only after a successful requestReviewFlow; while true, requestReview skips the request
     * and reuses mReviewInfo.
     */
    public boolean isSuccessful = false;

    public GoogleReview(Context  activity){
        mainActive = activity;
    }

    public void init(){
        Log.d(TAG, "init");
        mReviewManager = ReviewManagerFactory.create(mainActive);
    }

    /**
     * When the task fails, the flag stays false, so the next call requests a new ReviewInfo.
     */
    public void requestReview(){
        if(isSuccessful){
            launchReviewFlow();
        }else{
            Task<ReviewInfo> task = mReviewManager.requestReviewFlow();
            task.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(@NonNull Task<ReviewInfo> task) {
                    // Launching only on success means launchReviewFlow never sees a null
                    // mReviewInfo from this path.
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        mReviewInfo = task.getResult();
                        isSuccessful = true;
                        launchReviewFlow();
                    }
                }
            }).addOnFailureListener(new OnFailureListener(){
                @Override
                public void onFailure(Exception e) {
                    // There was some problem, log or handle the error code.
                }
            });
        }
    }

    /**
     * The stored context is cast to Activity, so the constructor must receive an Activity. Calling
     * this directly before requestReview succeeds passes a null ReviewInfo.
     */
    public  void launchReviewFlow(){
        Task<Void> flow = mReviewManager.launchReviewFlow((Activity) mainActive, mReviewInfo);
        flow.addOnFailureListener(new OnFailureListener(){
            @Override
            public void onFailure(Exception e) {
                // There was some problem, log or handle the error code.
            }
        }).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
            }
        });
    }


    public void requestReviewToShop(){
        Uri uri = Uri.parse("market://details?id=" + mainActive.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is not an
        // Activity.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainActive.startActivity(goToMarket);
    }
}
