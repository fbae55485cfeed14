/*
 * Drives InAppPurchase.payItem against a billing client that logs each call under the tag
 * BillingClient and ends each flow unpaid unless payNextFlow was called first. Results are checked
 * as pay scripts logged under "evalString:" and as the billing calls logged.
 */
package org.cocos2dx.javascript.inAppPurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameUtil;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseTest {
    static final String FAIL = "cc.InsManager.OrderOperate.payFail();";

    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Runs before each test, so every purchase below is asked for after start-up with the game
        // marked running.
        GameUtil.gameAlreadyRun();
    }

    /** This test's messages under tag that start with prefix. */
    static List<String> logs(String tag, String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg);
            }
        }
        return found;
    }

    @Test
    public void unpaidSingleSendsPayFail() throws Exception {
        InAppPurchase.payItem("001", "L1", "Single");
        // An unpaid Single flow is launched once with its sku and account id, then reported as
        // payFail.
        assertEquals(List.of("launchBillingFlow 001 L1"), logs("BillingClient", "launch"));
        assertEquals(List.of(FAIL), logs("evalString:", "cc.InsManager.OrderOperate.pay"));
    }

    @Test
    public void paidSingleIsConsumedAndPaidSubscribeAcknowledged() throws Exception {
        // Each row: sku, pay type, and the billing call a paid purchase of that type must make.
        String[][] cases = {{"001", "Single", "consumeAsync "}, {"gold", "Subscribe", "acknowledgePurchase "}};
        for (int i = 0; i < 2; i++) {
            // Makes only the next flow paid; the flag clears itself when used.
            BillingClient.payNextFlow();
            InAppPurchase.payItem(cases[i][0], "L" + i, cases[i][1]);
            List<String> sent = logs("evalString:", "cc.InsManager.OrderOperate.pay");
            // Logs build up across rounds, so round i holds i+1 pay scripts.
            assertEquals(i + 1, sent.size());
            // Splitting on quotes and ____ turns paySuccess('JSON____X'); into four parts: the
            // call head, the purchase JSON, a non-empty third field and the closing );.
            String[] parts = sent.get(i).split("'|____");
            assertEquals("cc.InsManager.OrderOperate.paySuccess(", parts[0]);
            assertEquals(");", parts[3]);
            JSONObject json = new JSONObject(parts[1]);
            assertEquals(cases[i][0], json.getString("productId"));
            assertEquals("L" + i, json.getString("obfuscatedAccountId"));
            assertTrue(parts[2].length() > 0);
            // The token in the JSON is the one consumed for Single or acknowledged for Subscribe.
            assertEquals(List.of(cases[i][2] + json.getString("purchaseToken")),
                    logs("BillingClient", cases[i][2]));
        }
        assertEquals(1, logs("BillingClient", "consumeAsync").size());
    }

    @Test
    public void otherPayTypeStartsAndSendsNothing() throws Exception {
        int sent = ShadowLog.getLogsForTag("evalString:").size();
        InAppPurchase.payItem("001", "L1", "Gift");
        // A Gift pay type sends no script and launches no flow.
        assertEquals(sent, ShadowLog.getLogsForTag("evalString:").size());
        assertEquals(List.of(), logs("BillingClient", "launch"));
    }
}
