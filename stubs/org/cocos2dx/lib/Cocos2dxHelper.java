/*
 * Stand-in for the Cocos2d-x engine's helper: answers the package of the running app, which
 * Cocos2dxActivity records when it is created.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    static String packageName;

    public static String getPackageName() {
        return packageName;
    }
}
