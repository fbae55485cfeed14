/*
 * Stand-in for the Facebook SDK's app events logger: logs the app's activation and each event.
 */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";
    private final Context context;

    private AppEventsLogger(Context context) {
        this.context = context;
    }

    /** Activates the app. */
    public static void activateApp(Application application) {
        Log.d(TAG, "activated " + application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    /** Logs an event. */
    public void logEvent(String event) {
        Log.d(TAG, context.getPackageName() + " event " + event);
    }
}
