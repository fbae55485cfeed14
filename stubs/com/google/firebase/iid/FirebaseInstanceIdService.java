/*
 * Stand-in for Firebase's instance id service: each start intent goes to zzc, which logs it and
 * answers whether it is an instance id event; the service then stops for that start.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseInstanceIdService extends Service {
    private static final String TAG = "FirebaseInstanceId";
    private static final String INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        zzc(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Handles one start intent. */
    public boolean zzc(Intent intent) {
        Log.d(TAG, "intent " + intent.getAction());
        return INSTANCE_ID_EVENT.equals(intent.getAction());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
