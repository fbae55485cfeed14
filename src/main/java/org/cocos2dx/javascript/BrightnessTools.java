package org.cocos2dx.javascript;

import android.content.Context;
import android.provider.Settings;

public class BrightnessTools {

    /**
     * The system's screen brightness setting, 0 to 255; 0 when it is not set.
     */
    public static int getScreenBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }
}
