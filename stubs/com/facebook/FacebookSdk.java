/*
 * Stand-in for the Facebook SDK's set-up class: it keeps the app id, the context and the
 * switches it is given, and logs each call. The members whose names no use shows keep the
 * letters the app calls them by.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private static final String TAG = "FacebookSdk";
    static String appId;
    static Context context;
    /** The switches, named by their setters. */
    static boolean d, e, c;

    public static void setApplicationId(String id) {
        appId = id;
        Log.d(TAG, "app id " + id);
    }

    public static void sdkInitialize(Context ctx) {
        context = ctx;
        Log.d(TAG, "set up for " + ctx.getPackageName());
    }

    public static void m() {
        Log.d(TAG, "m()");
    }

    public static void d(boolean on) {
        d = on;
        Log.d(TAG, "d " + on);
    }

    public static void e(boolean on) {
        e = on;
        Log.d(TAG, "e " + on);
    }

    public static void c(boolean on) {
        c = on;
        Log.d(TAG, "c " + on);
    }

    public static void c() {
        Log.d(TAG, "c()");
    }
}
