/*
 * Tests the device queries that AppActivity and LocationGPS answer for the game script, and checks
 * how launch and push intents turn into script calls. Tests that need the game running call
 * GameUtil.gameAlreadyRun after setup. Expected calls are read back from the evalString: log
 * through ScriptBridgeTest's scripts helper, and start() comes from the same class.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.ScriptBridgeTest.scripts;
import static org.cocos2dx.javascript.ScriptBridgeTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The device facts, and the launch and push intents (whose tests start the game). */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void launchDeepLinkReachesTheGame() {
        // The apostrophe is the point of this URI. The script takes the link inside single quotes,
        // so the expected call carries it escaped as \'.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/story/don't"));
        Robolectric.buildActivity(AppActivity.class, i).setup();
        // The deep link goes out only after the game is marked running, so this call must follow
        // setup.
        GameUtil.gameAlreadyRun();
        assertEquals(List.of("cc.InsManager.FacebookDeepLink.deepLinkIntentInfo('https://example.com/story/don\\'t');"),
                scripts("cc.InsManager.FacebookDeepLink.deepLinkIntentInfo"));
    }

    /**
     * The first intent has no id, and the single FCMMsg call that results shows it sent nothing.
     * The second intent's title contains an apostrophe, which must arrive escaped inside the
     * quoted JSON.
     */
    @Test
    public void pushIntentSendsItsFieldsAndNothingWithoutId() throws Exception {
        ActivityController<AppActivity> c = Robolectric.buildActivity(AppActivity.class).setup();
        GameUtil.gameAlreadyRun();
        c.newIntent(new Intent().putExtra("title", "Hi"));
        c.newIntent(new Intent().putExtra("id", "7").putExtra("title", "Don't miss chapter 6"));
        List<String> s = scripts("cc.Utils.FCMMsg('");
        assertEquals(1, s.size());
        String js = s.get(0);
        assertEquals("');", js.substring(js.length() - 3));
        assertTrue(js.contains("\"title\":\"Don\\'t miss chapter 6\""));
        // Offset 17 is the length of the prefix cc.Utils.FCMMsg(' and length minus 3 drops the
        // closing '); leaving the bare JSON object. The JSON reader turns \' back into a plain
        // apostrophe, as the title check below shows.
        JSONObject j = new JSONObject(js.substring(17, js.length() - 3));
        assertEquals("7", j.getString("id"));
        assertEquals("Don't miss chapter 6", j.getString("title"));
        // Fields the intent did not carry are still present in the JSON: deadline arrives empty
        // and backMsg arrives as "1".
        assertEquals("", j.getString("deadline"));
        assertEquals("1", j.getString("backMsg"));
    }

    /**
     * With nothing set on the telephony shadow, both IDs fall back to fixed strings. Once values
     * are set they are returned, but revoking the phone-state permission brings the fallbacks back
     * even though the values remain set.
     */
    @Test
    public void phoneIdsWithFallbacksAndCountries() {
        AppActivity a = start();
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE));
        assertEquals("1629992806665543", AppActivity.getPhoneIMEI());
        assertEquals("xxxsfdsfsfsde", AppActivity.getPhoneIMSI());
        tm.setDeviceId("356938035643809");
        tm.setSubscriberId("310260000000001");
        assertEquals("356938035643809", AppActivity.getPhoneIMEI());
        assertEquals("310260000000001", AppActivity.getPhoneIMSI());
        tm.setReadPhoneStatePermission(false);
        assertEquals("1629992806665543", AppActivity.getPhoneIMEI());
        assertEquals("xxxsfdsfsfsde", AppActivity.getPhoneIMSI());

        // SIM and network country codes get distinct values, so each assert shows which field its
        // getter reads.
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", AppActivity.getPhoneDeviceID());
        tm.setSimCountryIso("fr");
        tm.setNetworkCountryIso("de");
        assertEquals("fr", LocationGPS.getInstance().getCountryISOCode());
        assertEquals("de", LocationGPS.getInstance().getNetworkCountryIso());
    }

    /**
     * The fr qualifier sets the locale that getLanguageInfo reports, and the Build fields are set
     * before the activity starts. getDeviceInfo joins brand, model, the literal android and the
     * release with commas; systemInfo joins Android, release, brand and model with underscores.
     */
    @Test
    @Config(qualifiers = "fr")
    public void buildLanguageAndNotch() {
        ShadowBuild.setBrand("google");
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setDevice("tokay");
        ShadowBuild.setVersionRelease("15");
        AppActivity a = start();
        assertEquals("Pixel 9", AppActivity.getSystemModel());
        assertEquals("tokay", AppActivity.getSystemDevice());
        assertEquals("google", AppActivity.getDeviceBrand());
        assertEquals("google,Pixel 9,android,15", AppActivity.getDeviceInfo());
        assertEquals("Android_15_google_Pixel 9", AppActivity.systemInfo());
        assertEquals("fr", AppActivity.getLanguageInfo());
        // The notch answer is the string "true" or "false", not a boolean. Declaring the vendor
        // screen feature on the package manager shadow flips it to "true".
        assertEquals("false", AppActivity.hasNotchScreen());
        shadowOf(a.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertEquals("true", AppActivity.hasNotchScreen());
    }

    /**
     * File existence is also reported as a string. showNativeLog writes its argument unchanged
     * under the fixed tag checked below.
     */
    @Test
    public void fileIsExistsAndNativeLog() throws Exception {
        File f = new File(start().getFilesDir(), "chapter.json");
        assertEquals("false", AppActivity.fileIsExists(f.getPath()));
        f.createNewFile();
        assertEquals("true", AppActivity.fileIsExists(f.getPath()));
        AppActivity.showNativeLog("ready");
        assertEquals("ready", ShadowLog.getLogsForTag("明哥").get(0).msg);
    }
}
