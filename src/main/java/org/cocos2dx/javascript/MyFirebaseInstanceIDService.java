/*
 * Subclass of the Firebase instance ID service that logs its construction and each zzc call under
 * the FBTEST tag, then passes the intent to the superclass unchanged.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "FBTEST";
    public  MyFirebaseInstanceIDService( ) {
        Log.d(TAG,"MyFirebaseInstanceIDService");
    }

    @Override
    public boolean zzc(Intent intent) {
        Log.d(TAG,"MyFirebaseInstanceIDService  zzc");
        return super.zzc(intent);

    }
}
