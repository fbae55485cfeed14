/*
 * Plain stand-in for the AppLovin MAX ad SDK's interstitial (no ads are fetched or shown):
 * loadAd makes an ad ready and reports it loaded; showAd uses it up, reporting it displayed
 * and then hidden. Callbacks run on the main looper.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private static final String TAG = "MaxInterstitialAd";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdListener listener;
    /** The loaded ad, null until a load completes and again once it is shown. */
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d(TAG, "loadAd " + adUnitId);
        handler.post(() -> {
            ad = new MaxAd();
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        Log.d(TAG, "showAd " + adUnitId);
        MaxAd shown = ad;
        ad = null;
        handler.post(() -> {
            listener.onAdDisplayed(shown);
            listener.onAdHidden(shown);
        });
    }
}
