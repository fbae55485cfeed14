/*
 * Holds the Google rewarded-video channel as a lazily created singleton, which AdsManager reaches
 * through getInstance rather than a field. init stores the context. loadRewardedVideoAd, onResume,
 * onPause and onDestroy only log, and showRewardedVideo logs and records the requested adType in a
 * static field.
 */
package org.cocos2dx.javascript.adsManager;

import android.content.Context;
import android.util.Log;

public class GoogleAds {

    private final String TAG = "GoogleAds";
    private Context mainActive = null;
    private static boolean isPlayComplete = false;

    // 配置信息
    private static final String REWARD_AD_VIDEO_ID = "YOUR_ADMOB_REWARDED_UNIT_ID";
    private static final String APP_ID = "YOUR_ADMOB_APP_ID";
    /**
     * Static, so it keeps the last value passed to showRewardedVideo across calls; AdsManager
     * always passes 2.
     */
    private static int adType;  // 0：Video  1：youtube  2：Reward
    private static GoogleAds mInstace = null;

    /**
     * Lazily created and not synchronized; AdsManager calls it from initAds, retries and lifecycle
     * relays.
     */
    public static GoogleAds getInstance() {
        if (mInstace == null) {
            mInstace = new GoogleAds();
        }
        return mInstace;
    }

    public void init(Context context) {
        this.mainActive = context;
    }

    /**
     * 加载RewardVideo
     */
    public void loadRewardedVideoAd() {
        Log.d(TAG, "loadRewardedVideoAd");
    }

    /**
     * show rewardVideoAd
     */
    public void showRewardedVideo(int adType) {
        Log.d(TAG, "showRewardedVideo");
        GoogleAds.adType = adType;
    }

    /**
     * onResume
     */
    public void onResume() {
        Log.d(TAG, "googleAds onResume");
    }

    /**
     * onPause
     */
    public void onPause() {
        Log.d(TAG, "googleAds onPause");
    }

    /**
     * onDestroy
     */
    public void onDestroy() {
        System.out.println("onDestroy");
    }
}
