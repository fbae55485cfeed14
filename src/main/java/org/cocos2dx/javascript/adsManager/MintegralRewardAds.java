/*
 * Holds the Mintegral rewarded-video channel and its SDK-style callbacks. AdsManager constructs
 * it, calls init, calls loadRewardedVideoAd on retries and showRewardedVideo on request.
 * onInitSuccess chains initRewardVideo and a first load. The video load callbacks report "1" or
 * "0" to AdsManager, and a "0" triggers its delayed retries up to 10 in a row. AdsManager's resume
 * and pause do not call this class's onResume and onPause.
 */
package org.cocos2dx.javascript.adsManager;

import android.content.Context;
import android.util.Log;

public class MintegralRewardAds {

    private final String TAG = "MintegralRewardAds";
    private Context mainActive = null;
    private boolean isPlayComplete = false;

    private final String AppId = "YOUR_MINTEGRAL_APP_ID";
    private final String AppKey = "YOUR_MINTEGRAL_APP_KEY";
    private final String placementID = "YOUR_MINTEGRAL_PLACEMENT_ID";
    private final String unitID = "YOUR_MINTEGRAL_UNIT_ID";
    private final String mRewardId = "28";
    private final String mUserId = "";

    /**
     * MintegralReward 初始化
     */
    public MintegralRewardAds(Context context) {
        this.mainActive = context;
    }

    /**
     * mintegral init
     */
    public void init() {
        Log.d(TAG, "init");
    }

    private void initRewardVideo() {
        Log.d(TAG, "initRewardVideo");
    }

    /**
     * show rewardVideoAd
     */
    public void showRewardedVideo() {
    }

    /**
     * 加载RewardedVideo
     */
    public void loadRewardedVideoAd() {
    }

    /**
     * onResume
     */
    public void onResume() {
        Log.d(TAG, "mintegral onResume");
    }

    /**
     * onPause
     */
    public void onPause() {
        Log.d(TAG, "mintegral onPause");
    }

    /**
     * onDestroy
     */
    public void onDestroy() {
    }

    private void preloadSDK() {
        Log.d(TAG, "preloadSDK");
    }

    //Mintegral Video -------------------Start------------------------

    /**
     * 初始化成功
     */
    public void onInitSuccess() {
        Log.e(TAG, "onInitSuccess");
        //加载视频
        initRewardVideo();
        loadRewardedVideoAd();
    }

    /**
     * 初始化失败
     */
    public void onInitFail() {
        Log.e(TAG, "onInitFail");
    }

    public void onVideoLoadSuccess(String placementId, String unitId) {
        // Reports the class's placementID field rather than the callback's placementId argument,
        // so the unit id sent to the script is the same on every report.
        AdsManager.getInstance().AdsLoadStatus("mintegral", "1", placementID);
    }

    public void onLoadSuccess(String placementId, String unitId) {

    }

    public void onVideoLoadFail(String errorMsg) {
        // errorMsg is not passed on; AdsManager only gets "0", which schedules a reload 2 s later
        // while its Mintegral counter is below 10.
        AdsManager.getInstance().AdsLoadStatus("mintegral", "0", placementID);
    }

    public void onAdShow() {

    }

    public void onVideoAdClicked(String placementId, String unitId) {
    }

    public void onVideoComplete(String placementId, String unitId) {
        // Set when a video completes; no method here resets it to false.
        isPlayComplete = true;
    }

    public void onEndcardShow(String placementId, String unitId) {
    }

    public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
    }

    public void onShowFail(String errorMsg) {
        // Only logs, so AdsManager's Mintegral status keeps whatever it last received.
        Log.e(TAG, "onShowFail: "+ errorMsg);
    }

    //Mintegral Video -------------------End------------------------
}
