/*
 * Tests the ads manager end to end: an AppActivity is set up, the game is marked running, initAds
 * is called, and the main looper is idled so posted ad callbacks run. Outcomes are read as scripts
 * logged under "evalString:", as adsIsReady answers per network name, and as counts of log lines
 * by ending; delayed reloads run by idling the looper for some milliseconds.
 */
package org.cocos2dx.javascript.adsManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The script sent when LovinAds reports a completed load for its ad unit; the other expected
     * scripts are made from it by text replacement.
     */
    static final String LOADED = "cc.InsManager.AdsModel.AdsLoadStatus('LovinAds','1','YOUR_MAX_AD_UNIT_ID');";

    /** Tests share statics: each starts with no AdsManager, as the app. */
    @Before
    public void noManager() throws Exception {
        // Clears the private static singleton by reflection, because statics outlive each test, so
        // no test sees a manager left by an earlier one.
        Field f = AdsManager.class.getDeclaredField("mInstace");
        f.setAccessible(true);
        f.set(null, null);
    }

    static ActivityController<AppActivity> start() {
        ActivityController<AppActivity> c = Robolectric.buildActivity(AppActivity.class).setup();
        GameUtil.gameAlreadyRun();
        return c;
    }

    static void initAds() {
        AppActivity.initAds("k");
        idle(0);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static boolean pending() {
        return !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
    }

    static List<String> scripts() {
        return ShadowLog.getLogsForTag("evalString:").stream().map(i -> i.msg).toList();
    }

    static String ready(String name) {
        return AdsManager.adsIsReady(name);
    }

    /** How many log lines end with s. */
    static long logs(String s) {
        return ShadowLog.getLogs().stream().filter(i -> i.msg.endsWith(s)).count();
    }

    @Test
    public void initAdsLoadsLovin() {
        start();
        initAds();
        assertTrue(scripts().contains(LOADED));
        assertEquals("1", ready("LovinAds"));
        for (String n : "ironSource google mintegral vungle unity adColony".split(" ")) AdsManager.showAds(n);
        // Six networks are asked to show and five log showRewardedVideo, so one of them shows
        // without that line.
        assertEquals(5, logs("showRewardedVideo"));
    }

    @Test
    public void showAdsThenReload() {
        start();
        initAds();
        AdsManager.showAds("LovinAds");
        idle(0);
        List<String> s = scripts();
        // Replacing Load gives the AdsPlayStatus script, so the last three scripts must be play
        // open, play close and then a load status of '0'.
        String p = LOADED.replace("Load", "Play");
        assertEquals(List.of(p.replace("'1'", "'open'"), p.replace("'1'", "'close'"), LOADED.replace("'1'", "'0'")),
                s.subList(s.size() - 3, s.size()));
        assertEquals("0", ready("LovinAds"));
        // The reload is delayed: after 2000 ms a fresh LOADED script follows those three and
        // readiness is back to "1".
        idle(2000);
        assertEquals(LOADED, scripts().get(s.size()));
        assertEquals("1", ready("LovinAds"));
    }

    @Test
    public void retryRules() {
        start();
        initAds();
        AdsManager m = AdsManager.getInstance();
        String[] names = {"google", "mintegral", "adColony", "LovinAds", "ironSource", "vungle", "unity", "other"};
        // Eleven failures for each of eight names, one more than the reload count checked below.
        for (int i = 0; i < 11; i++) for (String n : names) m.AdsLoadStatus(n, "0", "u");
        ShadowLog.reset();
        idle(2000);
        // 10 reloads each: google, adColony log; LovinAds loads. vungle, unity: none
        assertEquals(20, logs("loadRewardedVideoAd"));
        assertEquals(10, Collections.frequency(scripts(), LOADED));
        m.AdsLoadStatus("mintegral", "0", "u");
        // A further mintegral failure schedules no reload, since its retries are used up.
        assertFalse(pending());
        for (String n : names) m.AdsLoadStatus(n, "1", "u");
        // Every name but other reads ready after a load report, though other's script is still
        // sent.
        for (String n : names) assertEquals(n.equals("other") ? "0" : "1", ready(n));
        assertTrue(scripts().contains("cc.InsManager.AdsModel.AdsLoadStatus('other','1','u');"));
        m.AdsLoadStatus("mintegral", "0", "u");
        // After a successful load the same failure schedules a reload again.
        assertTrue(pending());
        for (String n : names) m.AdsLoadStatus(n, "0", "u");
        ShadowLog.reset();
        idle(2000);
        // This round yields only two logged loads and a single LOADED.
        assertEquals(2, logs("loadRewardedVideoAd"));
        assertEquals(List.of(LOADED), scripts());
    }

    @Test
    public void lifecycleAfterInitAdsOnly() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        start().pause().stop().destroy();
        // An activity run through its whole life before initAds logs no onResume or onPause and
        // prints no onDestroy.
        assertEquals(0, logs(" onResume") + logs(" onPause"));
        assertFalse(out.toString().contains("onDestroy"));
        ActivityController<AppActivity> c = start();
        initAds();
        c.pause().resume();
        // Setup's own resume came before initAds, so the six of each come from the one pause and
        // resume after it.
        assertEquals(6, logs(" onResume"));
        assertEquals(6, logs(" onPause"));
        c.pause().stop().destroy();
        assertTrue(out.toString().contains("onDestroy"));
    }

    @Test
    public void wrapperCallbacksReport() {
        AppActivity a = start().get();
        initAds();
        MintegralRewardAds mi = new MintegralRewardAds(a);
        mi.onVideoLoadSuccess("p", "u");
        assertEquals("1", ready("mintegral"));
        mi.onVideoLoadFail("e");
        assertEquals("0", ready("mintegral"));
        mi.onInitSuccess();
        UnityRewardAds u = new UnityRewardAds(a);
        u.onUnityAdsReady("other");
        // A ready event for any other placement id leaves unity not ready; only Rewarded_Android
        // sets it.
        assertEquals("0", ready("unity"));
        u.onUnityAdsReady("Rewarded_Android");
        assertEquals("1", ready("unity"));
        new VungleAds(a).onSuccess();
        assertEquals(2, logs("initRewardVideo"));
        assertEquals(1, logs("loadRewardedVideoAd"));
    }
}
