/*
 * Runnable that logs a JavaScript string and evaluates it through the Cocos2d-x JS bridge;
 * GameUtil posts it to the GL thread.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class GRunnable implements Runnable {
    private String str;
    GRunnable(String input){
        str = input;
    }
    public void run() {
        android.util.Log.d("evalString:",str);
        Cocos2dxJavascriptJavaBridge.evalString(str);
    }
}
