/*
 * Checks what the analytics helpers write to the Android log once AppActivity has been created,
 * started and resumed under Robolectric. Each test sets up the activity first, calls the helpers
 * statically, then compares in order the messages captured under one log tag. The third test
 * checks that the crash reporter installed during setup passes an uncaught exception on to the
 * default handler that was in place before setup.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Messages logged under tag, in the order they were logged, with the level and tag dropped.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Each expected line is the event name followed by its parameters printed as a map with keys
     * in alphabetical order. For example, openBook's arguments land as book_id=3, book_name=Tale,
     * uid=u1, and inApp adds platform=android itself and puts its second argument under uid.
     */
    @Test
    public void firebaseEventsLogTheirNamesAndParameters() {
        Robolectric.buildActivity(AppActivity.class).setup();
        FbAnalytics.openBook("read_book", "Tale", "3", "u1");
        FbAnalytics.userEvent("like", "Tale", "3", "u1");
        FbAnalytics.inApp("buy", "o9");
        FbAnalytics.testEvent("x");
        assertEquals(List.of("read_book {book_id=3, book_name=Tale, uid=u1}", "like {book_id=3, book_name=Tale, uid=u1}",
                "buy {platform=android, uid=o9}", "testevent {testkey=x}"), logs("FirebaseAnalytics"));
    }

    /**
     * The first three lines come from setup and setCustomerUserId, so the SDK is initialised and
     * started before any event is logged. Amounts print as floats, so 1.5f shows as 1.5 and 2f as
     * 2.0.
     */
    @Test
    public void flyerStartsAndLogsEachEventWithItsMap() {
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.setCustomerUserId("u1");
        Flyer.purchaseEvent("book", "b1", 1.5f);
        Flyer.purchaseEvent_2("book", "b1", "u1", 1.5f);
        Flyer.loginEvent("u1", "android");
        Flyer.registEvent("u1", "ios");
        Flyer.firstOpenEvent("android");
        Flyer.buyEvent("t0", "sku", 2f);
        Flyer.openSparksUrl("u1");
        Flyer.readBookLog("u1", "b1", "Tale", "4", "t0");
        Flyer.customEvent("ev", "u1");
        Flyer.subscribeEvent("sub", "u1", "sku", 2f);
        Flyer.subscribeEventValue("val", "u1", "b1");
        Flyer.sendNetEventValue("u1", "api", "p", "r", "t0");
        // This is the shared tail of both af_purchase maps. The second map's UserId sorts ahead of
        // the af_ keys because upper-case letters order before lower-case ones.
        String buy = "af_content_id=b1, af_content_type=book, af_currency=USD, af_revenue=1.5}";
        assertEquals(List.of("init YOUR_APPSFLYER_DEV_KEY", "start YOUR_APPSFLYER_DEV_KEY", "customer user id u1",
                "event af_purchase {" + buy, "event af_purchase {UserId=u1, " + buy,
                "event FancyLove_login {DeviceType=android, UserId=u1}",
                "event FancyLove_regist {DeviceType=ios, UserId=u1}",
                "event FancyLove_firstOpen {DeviceType=android}",
                "event FancyLove_purchase {OrderMoney=2.0, OrderTime=t0, ProductSKU=sku}",
                "event FancyLove_open_sparks_url {UserId=u1}",
                "event FancyLove_read_book_log {BookId=b1, BookName=Tale, ChapterIndex=4, Time=t0, UserId=u1}",
                "event ev {userid=u1}", "event sub {OrderMoney=2.0, ProductSKU=sku, userid=u1}",
                "event val {bookid=b1, userid=u1}",
                "event network_fail {netInterface=api, params=p, response=r, time=t0, userid=u1}"), logs("AppsFlyer"));
    }

    /**
     * The test's own handler is installed before setup so the reporter can capture it as the
     * previous handler. The saved handler is restored before the asserts, so a failing assert
     * cannot leave the lambda as the process default.
     */
    @Test
    public void crashReporterHandsUncaughtExceptionToPreviousHandler() {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        // A one-slot array lets the lambda record the exception, since a lambda cannot assign to a
        // local variable.
        Throwable[] got = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, ex) -> got[0] = ex);
        Robolectric.buildActivity(AppActivity.class).setup();
        RuntimeException boom = new RuntimeException("boom");
        // This invokes the handler that is now the default, which is the reporter wrapped around
        // the lambda. The expected log line names the thread it ran on.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
        Thread.setDefaultUncaughtExceptionHandler(saved);
        assertSame(boom, got[0]);
        assertEquals("YOUR_GA_TRACKING_ID: uncaught in " + Thread.currentThread().getName(), logs("ExceptionReporter").get(0));
    }
}
