/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge: no script engine runs here, so each script
 * handed to the game is printed on a line of its own.
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        System.out.println(script);
    }
}
