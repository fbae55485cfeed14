/*
 * Connects an AppLovin MAX interstitial to AdsManager. init sets the MAX mediation provider and
 * starts the SDK. When the SDK reports ready, the callback creates the interstitial, registers
 * this object as its listener and loads the first ad. Listener callbacks report back to
 * AdsManager: a load reports "1", a load or display failure reports "0", display and hide report
 * play "open" and "close", and hiding also reports "0". Each "0" makes AdsManager schedule a
 * delayed loadInterstitialVideoAd, up to its retry cap.
 */
package org.cocos2dx.javascript.adsManager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class LovinAds implements MaxAdListener{

    private final String TAG = "LovinAds";
    private Context mainActive = null;
    private final String Ads_Platform = "LovinAds";
    private final String UNIT_ID = "YOUR_MAX_AD_UNIT_ID";
    private MaxInterstitialAd interstitialAd = null;
    /**
     * Points at the most recently constructed instance; the SDK callback in init reads its context
     * and uses it as the ad listener.
     */
    private static LovinAds mInstace = null;

    /**
     * LovinAds 初始化
     */
    public LovinAds(Context context) {
        this.mainActive = context;
        mInstace = this;
    }

    /**
     * Lovin init
     */
    public void init(String appKey) {
        Log.d(TAG, "init");
        // Set before initializeSdk so the SDK starts with MAX mediation.
        AppLovinSdk.getInstance( mainActive ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( mainActive, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                createInterstitialAd();
            }
            private void createInterstitialAd(){
                // The stored context must be an Activity, otherwise this cast throws
                // ClassCastException inside the SDK callback.
                interstitialAd = new MaxInterstitialAd( UNIT_ID, (Activity) mInstace.mainActive );
                interstitialAd.setListener( mInstace );
                // Load the first ad
                interstitialAd.loadAd();
            }
        } );
    }

    /**
     * show InterstitialVideo Ad
     */
    public void showInterstitialVideo() {
        Log.d(TAG, "showInterstitialVideo");
        // When no ad is ready, nothing is shown and a "0" is reported instead, which AdsManager
        // turns into a delayed reload while its Lovin counter is below 10.
        if ( interstitialAd != null && interstitialAd.isReady() )
        {
            interstitialAd.showAd();
        }else{
            AdsManager.getInstance().AdsLoadStatus(Ads_Platform, "0", UNIT_ID);
        }
    }

    /**
     * load InterstitialVideo Ad
     */
    public void loadInterstitialVideoAd() {
		Log.d(TAG, "loadInterstitialVideoAd");
        // the ad is created once the SDK has finished initializing
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    /**
     * onResume
     */
    public void onResume() {
        Log.d(TAG, "LovinAds onResume");
    }

    /**
     * onPause
     */
    public void onPause() {
        Log.d(TAG, "LovinAds onPause");
    }

    /**
     * onDestroy
     */
    public void onDestroy() {

    }


    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // A successful load resets AdsManager's Lovin retry counter to 0.
        AdsManager.getInstance().AdsLoadStatus(Ads_Platform, "1", UNIT_ID);
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        AdsManager.getInstance().AdsLoadStatus(Ads_Platform, "0", UNIT_ID);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A failed display is reported as a load failure, so the game sees the ad as not ready and
        // a reload is scheduled.
        AdsManager.getInstance().AdsLoadStatus(Ads_Platform, "0", UNIT_ID);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        AdsManager.getInstance().AdsPlayStatus(Ads_Platform, "open", UNIT_ID);
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        AdsManager.getInstance().AdsPlayStatus(Ads_Platform, "close", UNIT_ID);
        // After closing, the shown ad is used up. Reporting "0" marks it not ready and, through
        // AdsManager's retry path, loads the next one about 2 s later.
        AdsManager.getInstance().AdsLoadStatus(Ads_Platform, "0", UNIT_ID);
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }
}
