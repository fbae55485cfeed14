/*
 * Checks that NotificationUtil.send posts a system notification with the JSON's title and content.
 * While the activity is resumed, send also forwards the JSON, with the type argument added, to the
 * script; while paused, it holds the message for messageAndRemoveAll instead. The first posted
 * notification has ID 1000 and the next one 1001.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void sendPostsAndForwardsOrHolds() {
        ActivityController<AppActivity> c = Robolectric.buildActivity(AppActivity.class).setup();
        ShadowNotificationManager nm = shadowOf((NotificationManager)
                c.get().getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationUtil n = NotificationUtil.getInstance();
        // The type argument becomes a string field at the end of the JSON. The apostrophe in the
        // content is escaped as \' inside the single-quoted script argument.
        n.send("{\"title\":\"T\",\"content\":\"it's\",\"time\":\"9\"}", "7");
        Notification shown = nm.getNotification(1000);
        assertEquals("T", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("it's", shown.extras.getString(Notification.EXTRA_TEXT));
        String sent = "cc.Utils.receiveNotificationData("
                + "'{\"title\":\"T\",\"content\":\"it\\'s\",\"time\":\"9\",\"type\":\"7\"}');";
        assertEquals(sent, lastScript());
        // A message without content neither posts nor forwards, so the count stays at one, and the
        // check after the pause still finds the earlier script last.
        n.send("{\"title\":\"U\",\"time\":\"1\"}", "9");
        assertEquals(1, nm.size());

        // Once the activity is paused, no script is sent. The notification still posts, as ID
        // 1001, and the message is held.
        c.pause();
        n.send("{\"title\":\"U\",\"content\":\"V\",\"time\":\"1\"}", "8");
        assertEquals(sent, lastScript());
        assertEquals("U", nm.getNotification(1001).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, nm.size());
        // The held message comes back after a ￥ sign, and the call empties the store, so a second
        // call returns the empty string.
        assertEquals("￥{\"title\":\"U\",\"content\":\"V\",\"time\":\"1\",\"type\":\"8\"}",
                NotificationUtil.messageAndRemoveAll());
        assertEquals("", NotificationUtil.messageAndRemoveAll());

        // clear removes every posted notification.
        n.clear();
        assertEquals(0, nm.size());
    }

    private static String lastScript() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("evalString:");
        return logs.get(logs.size() - 1).msg;
    }
}
