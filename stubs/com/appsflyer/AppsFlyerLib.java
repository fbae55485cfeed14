/*
 * Stand-in for AppsFlyer's SDK: keeps the dev key it is given and
 * logs each call, events with their values (sorted by key). No attribution is reported.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static AppsFlyerLib instance;
    private String devKey;

    public static AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        Log.d(TAG, "init " + devKey);
        return this;
    }

    public void start(Context context) {
        Log.d(TAG, "start " + devKey);
    }

    public void setCustomerUserId(String id) {
        Log.d(TAG, "customer user id " + id);
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        Log.d(TAG, "event " + name + " " + new TreeMap<>(values));
    }
}
