/*
 * Holds the Vungle rewarded-video channel. AdsManager constructs it with the context, calls init
 * and showRewardedVideo, and relays onResume and onPause. onSuccess starts the rewarded-video
 * set-up, which goes straight to loadRewardedVideoAd. None of the methods here report a status to
 * AdsManager, so Vungle readiness there stays at whatever other callers last reported.
 */
package org.cocos2dx.javascript.adsManager;

import android.content.Context;
import android.util.Log;

public class VungleAds{

    private final String TAG = "VungleAds";
    private Context mainActive = null;
    private boolean isPlayComplete = false;

    private final String AppId = "YOUR_VUNGLE_APP_ID";
    private final String APIId = "YOUR_VUNGLE_APP_ID";
    private final int placementIdx = 0;
    /**
     * Read as placement_list[placementIdx] would give the first entry, since placementIdx is fixed
     * at 0.
     */
    private final String[] placement_list = {"YOUR_VUNGLE_PLACEMENT_ID","YOUR_VUNGLE_PLACEMENT_ID"};
    
    /**
     * Vungle Ads 初始化
     */
    public VungleAds(Context context) {
        this.mainActive = context;
    }

    /**
     * Vungle init
     */
    public void init(){
        Log.d(TAG, "init");
    }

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
        Log.d(TAG, "vungle onResume");
    }

    /**
     * onPause
     */
    public void onPause() {
        Log.d(TAG, "vungle onPause");
    }

    /**
     * 初始化成功
     */
    public void onSuccess(){
        // SDK-ready hook; loading starts only from here or from AdsManager's show and retry calls.
        Log.d(TAG, "sdk init success");
        initRewardVideo();
    }

    /**
     * onDestroy
     */
    public void onDestroy()
    {

    }
}
