/*
 * Plain stand-in for the AppLovin MAX ad SDK's error type (no ads are fetched or shown):
 * named by the listener's failure callbacks; this stand-in's loads and shows do not fail.
 */
package com.applovin.mediation;

public interface MaxError {
}
