/*
 * Keeps one shared instance, created on the first getInstance call and returned on every later
 * one. init stores the activity's context and hands the same context to LocationGPS and TestClass,
 * so init must run before getContext returns anything but null and before those helpers have a
 * context to use. setGLSurfaceView takes a view but keeps nothing.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Keeps the activity's context for the helpers that need one, and passes the activity's
 * resume and pause on to GameUtil, LocationGPS and TestClass. The other lifecycle calls have
 * nothing to forward to.
 */
public class SDKWrapper {
    private static SDKWrapper mInstace = null;
    private Context mContext = null;

    public static SDKWrapper getInstance() {
        if (mInstace == null) {
            mInstace = new SDKWrapper();
        }
        return mInstace;
    }

    /**
     * The context is stored here first, then given to LocationGPS and then TestClass.
     */
    public void init(Context context) {
        mContext = context;
        LocationGPS.getInstance().setContext(context);
        TestClass.getInstance().setContext(context);
    }

    public Context getContext() {
        return mContext;
    }

    public void setGLSurfaceView(Cocos2dxGLSurfaceView view, Context context) {
    }

    /**
     * Forwarded in a fixed order: GameUtil, then LocationGPS, then TestClass; onPause keeps that
     * same order.
     */
    public void onResume() {
        GameUtil.resume();
        LocationGPS.resume();
        TestClass.resume();
    }

    public void onPause() {
        GameUtil.pause();
        LocationGPS.pause();
        TestClass.pause();
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }
}
