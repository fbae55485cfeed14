/*
 * Application subclass whose onCreate only calls the base Application, adding no startup work of
 * its own.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class FancyLoveApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
