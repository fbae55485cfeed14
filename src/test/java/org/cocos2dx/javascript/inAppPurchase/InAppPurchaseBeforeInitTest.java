/*
 * Asks for a purchase before any activity exists, then starts one and marks the game running.
 */
package org.cocos2dx.javascript.inAppPurchase;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A class of its own: the app's start runs init, and the statics last for the whole class. */
@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseBeforeInitTest {

    @Test
    public void payItemBeforeInitSendsPayFailAndStartsNothing() throws Exception {
        InAppPurchase.getInstance();
        InAppPurchase.payItem("001", "L1", "Single");
        // Before the activity starts nothing reaches the billing client, not even a connection.
        assertEquals(List.of(), ShadowLog.getLogsForTag("BillingClient"));
        Robolectric.buildActivity(AppActivity.class).setup();
        GameUtil.gameAlreadyRun();
        // Once running, the early request ends in exactly one payFail and no flow is launched.
        assertEquals(List.of("cc.InsManager.OrderOperate.payFail();"),
                InAppPurchaseTest.logs("evalString:", "cc.InsManager.OrderOperate.pay"));
        assertEquals(List.of(), InAppPurchaseTest.logs("BillingClient", "launch"));
    }
}
