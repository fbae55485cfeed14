/*
 * Holds the ironSource channel. AdsManager constructs it with the context, calls init, shows
 * rewarded videos through it and relays onResume and onPause. init delegates to
 * startIronSourceInitTask, whose body is empty. The show, load and lifecycle methods only write
 * debug logs, so AdsManager's ironSource status changes only if something else calls AdsLoadStatus
 * with that name.
 */
package org.cocos2dx.javascript.adsManager;

import android.content.Context;
import android.util.Log;

public class IronSourceAds {
	private final String TAG = "IronSourceAds";
	private Context mainActive = null;

	//私有成员变量
	private final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";       // 当前应用的key
	private final String FALLBACK_USER_ID = "userId";// 用户ID
	private final String UNIT_ID = "";               // 广告位ID

	public IronSourceAds(Context context){
		this.mainActive = context;
	}
	/**
	 * ironSource init
	 */
	public void init(){
		// Goes through the private task method, so the init steps live in one place.
		startIronSourceInitTask();
	}

	/**
	 * show rewardVideoAd
	 */
	public void showRewardedVideo() {
		Log.d(TAG, "showRewardedVideo");
	}

	/**
	 * show showOfferWall
	 */
	public void showOfferWall() {
		Log.d(TAG, "showOfferWall");
	}

	/**
	 * load showInterstitial
	 */
	public void loadInterstitial() {
		Log.d(TAG, "loadInterstitial");
	}

	/*
	 * 开始初始化
	 */
	private void startIronSourceInitTask() {
	}

	/**
	 * showInterstitial 展示插屏广告
	 */
	public void showInterstitial() {
		Log.d(TAG, "showInterstitial");
	}

	/**
	 * onResume
	 */
	public void onResume() {
		Log.d(TAG, "IronSourceAds onResume");
	}

	/**
	 * onPause
	 */
	public void onPause() {
		Log.d(TAG, "IronSourceAds onPause");
	}

	/**
	 * onDestroy
	 */
	public void onDestroy() {
	}

	/**
	 * Private and not called from any method here.
	 */
	private void initIronSource(String appKey, String userId) {
	}
}
