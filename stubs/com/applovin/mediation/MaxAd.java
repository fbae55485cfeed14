/*
 * Plain stand-in for the AppLovin MAX ad SDK's loaded ad (no ads are fetched or shown):
 * the ad an interstitial holds between its load and its show.
 */
package com.applovin.mediation;

public class MaxAd {
}
