/*
 * Holds the Unity rewarded-video channel. AdsManager constructs it, calls init,
 * loadRewardedVideoAd and showRewardedVideo, and relays onResume and onPause, all of which only
 * log here. The one status report comes from onUnityAdsReady, which marks Unity as loaded in
 * AdsManager when the configured placement becomes ready.
 */
package org.cocos2dx.javascript.adsManager;

import android.content.Context;
import android.util.Log;

public class UnityRewardAds {

    private final String TAG = "MUnityAds";
    private Context mainActive = null;
    private boolean isPlayComplete = false;
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;
    /**
     * Placement matched in onUnityAdsReady and sent as the unit id.
     */
    private String PlacementID = "Rewarded_Android";

    /**
     * UnityRewardAds 初始化
     */
    public UnityRewardAds(Context context) {
        this.mainActive = context;
    }

    /**
     * unity init
     */
    public void init() {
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
        Log.d(TAG, "unity onResume");
    }

    /**
     * onPause
     */
    public void onPause() {
        Log.d(TAG, "unity onPause");
    }

    /**
     * 可以加载广告
     */
    public void onUnityAdsReady(String placementId) {
        Log.d(TAG, "onUnityAdsReady : " + placementId);
        // Other placements are only logged. No path here reports "0", and AdsManager schedules no
        // Unity retries, so once set to "1" the Unity status stays "1" unless another caller
        // reports otherwise.
        if (placementId.equals(PlacementID)) {
            AdsManager.getInstance().AdsLoadStatus("unity", "1", PlacementID);
        }
    }

    /**
     * onDestroy
     */
    public void onDestroy() {

    }
}
