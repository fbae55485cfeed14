/*
 * Wraps the AdColony rewarded-video channel for AdsManager. AdsManager builds it with the activity
 * context, calls init once from initAds, calls loadRewardedVideoAd on each retry and
 * showRewardedVideo when the game asks, and forwards onResume and onPause. In the code here each
 * of these calls only writes a debug log line, and none of them reports a load status back to
 * AdsManager.
 */
package org.cocos2dx.javascript.adsManager;

import android.content.Context;
import android.util.Log;

public class AdColonyAds {

    private final String TAG = "AdColonyd";
    private Context mainActive = null;
    private boolean isPlayComplete = false;
    private static String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    private static String Ads_Platform = "adColony";
    private static String APP_ID = "YOUR_ADCOLONY_APP_ID";

    /**
     * AdColony Ads 初始化
     */
    public AdColonyAds() {
        Log.d(TAG, "AdColonyAds 1");
    }

    /**
     * The only constructor AdsManager uses; the no-argument one leaves mainActive null.
     */
    public AdColonyAds(Context mainActive) {
        this.mainActive = mainActive;
    }

    /**
     * AdColony init
     */
    public void init() {
        Log.d(TAG, "AdColonyAds init");
    }

    /**
     * Private and reached from nothing here; when called it only logs and then runs the same path
     * as a retry load.
     */
    private void initRewardVideo() {
        Log.d(TAG, "initRewardVideo");
        loadRewardedVideoAd();
    }

    /**
     * show rewardVideoAd
     */
    public void showRewardedVideo() {
        Log.d(TAG, "showRewardedVideo");
    }

    /**
     * 加载RewardedVideo
     */
    public void loadRewardedVideoAd() {
        Log.d(TAG, "loadRewardedVideoAd");
    }

    /**
     * onResume
     */
    public void onResume() {
        Log.d(TAG, "adColony onResume");
    }

    /**
     * onPause
     */
    public void onPause() {
        Log.d(TAG, "adColony onPause");
    }


    /**
     * onDestroy
     */
    public void onDestroy() {

    }
}
