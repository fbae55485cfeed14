/*
 * Carries one script string to the game: run logs it, then hands it to the Cocos2d-x bridge's
 * evalString.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class NRunnable implements Runnable {
    private String str;

    NRunnable(String str) {
        this.str = str;
    }

    @Override
    public void run(){
        Log.d("evalString:" , str);
        Cocos2dxJavascriptJavaBridge.evalString(str);
    }
}
