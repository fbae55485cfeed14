/*
 * Plain stand-in for the AppLovin MAX ad SDK's configuration (no ads are fetched or shown):
 * handed to the init listener; nothing reads it.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
