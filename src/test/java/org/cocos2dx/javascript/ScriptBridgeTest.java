/*
 * Tests how scripts reach the game through GameUtil and what several script-callable AppActivity
 * methods do on a set-up activity. Every script that reaches the game is logged under the
 * evalString: tag, and the scripts helper filters that log by prefix. DeviceTest imports both
 * helpers from here.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The script's calls on the started app. Tests of a class share GameUtil's state, so only the
 * queue test starts the game here; the tests that need it running are in DeviceTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptBridgeTest {

    /** The scripts that reached the game, in order, of those starting with prefix. */
    static List<String> scripts(String prefix) {
        // Matching scripts are kept in log order, so callers can assert the sending order.
        List<String> s = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("evalString:")) {
            if (i.msg.startsWith(prefix)) s.add(i.msg);
        }
        return s;
    }

    /**
     * Creates, starts and resumes a fresh activity and returns it, without marking the game as
     * running.
     */
    static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Scripts sent before gameAlreadyRun or while the activity is paused are held. t(1) has gone
     * out by the check after the pause, so marking the game running released it; resume then
     * flushes t(2) and t(3) in sending order.
     */
    @Test
    public void sendHoldsUntilTheGameRunsAndWhilePaused() {
        ActivityController<AppActivity> c = Robolectric.buildActivity(AppActivity.class).setup();
        GameUtil.getInstance().send("t(1);");
        assertEquals(List.of(), scripts("t("));
        GameUtil.gameAlreadyRun();
        c.pause();
        GameUtil.getInstance().send("t(2);");
        GameUtil.getInstance().send("t(3);");
        assertEquals(List.of("t(1);"), scripts("t("));
        c.resume();
        assertEquals(List.of("t(1);", "t(2);", "t(3);"), scripts("t("));
    }

    @Test
    public void keyUpTellsTheGame() {
        // The back key's code is 4, which the script receives as a quoted string.
        start().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(List.of("cc.Utils.onNativeKeyUp('4');"), scripts("cc.Utils.onNativeKeyUp"));
    }

    @Test
    public void screenBrightness() {
        AppActivity a = start();
        // getScreenBrightness reads the raw system setting, which runs from 0 to 255. Setting 51
        // gives the window a brightness of 51/255 = 0.2.
        Settings.System.putInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        assertEquals(200, AppActivity.getScreenBrightness());
        AppActivity.setScreenBrightness(51);
        assertEquals(0.2f, a.getWindow().getAttributes().screenBrightness, 1e-6f);
    }

    @Test
    public void copyShowsAToastAndShareOffersAChooser() {
        AppActivity a = start();
        AppActivity.copyMessage("X7K2");
        // Idling runs work posted to the main looper, so the clipboard and the toast are in place
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("X7K2", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("The Code is copied, paste to your friends", ShadowToast.getTextOfLatestToast());

        // This clears activities started earlier, so the next started activity is the chooser from
        // share.
        shadowOf(a).clearNextStartedActivities();
        AppActivity.share("Read chapter 2");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the plain-text send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Read chapter 2", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
