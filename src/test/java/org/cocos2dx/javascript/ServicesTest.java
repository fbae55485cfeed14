/*
 * Drives the app's review, store-page, keep-alive and instance-id code inside Robolectric and
 * checks what each leaves behind: log lines under a tag, started intents, notifications, channels
 * and pending jobs. Each test builds and sets up an AppActivity before calling the static entry
 * points.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.javascript.keepactive.CheckPermissions;
import org.cocos2dx.javascript.keepactive.ForegroundService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void reviewRequestsOnceThenLaunchesEachTimeAndShopOpensStorePage() {
        AppActivity a = Robolectric.buildActivity(AppActivity.class).setup().get();
        AppActivity.requestReview();
        AppActivity.requestReview();
        // Only the first word of each ReviewManager message is kept: two calls give one
        // requestReviewFlow but a launchReviewFlow for each, so the request is made once and
        // reused.
        assertEquals("[requestReviewFlow, launchReviewFlow, launchReviewFlow]",
                ShadowLog.getLogsForTag("ReviewManager").stream()
                        .map(l -> l.msg.split(" ")[0]).toList().toString());

        new GoogleReview(a).requestReviewToShop();
        // requestReviewToShop starts a view intent on the market scheme for the app's own package,
        // read back from the activity's shadow.
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=" + a.getPackageName(), shop.getDataString());
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
    }

    @Test
    public void keepAliveServicesAndInstanceIdService() {
        AppActivity a = Robolectric.buildActivity(AppActivity.class).setup().get();
        ForegroundService fg = Robolectric.buildService(ForegroundService.class)
                .create().startCommand(0, 1).get();
        assertNotNull(((NotificationManager) fg.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("wanandroid"));
        assertNotNull(shadowOf(fg).getLastForegroundNotification());
        // The inner service is only created, yet it has already posted a foreground notification
        // and stopped itself.
        ShadowService inner = shadowOf(Robolectric.buildService(ForegroundService.InnerService.class)
                .create().get());
        assertNotNull(inner.getLastForegroundNotification());
        assertTrue(inner.isStoppedBySelf());

        // Cleared so the check below sees only what doubleKeep starts.
        shadowOf(a).clearStartedServices();
        CheckPermissions.getInstance().doubleKeep();
        assertNull(shadowOf(a).getNextStartedService());
        // In this setup doubleKeep starts no service and leaves no pending job.
        assertTrue(((JobScheduler) a.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getAllPendingJobs().isEmpty());

        Robolectric.buildService(MyFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        assertTrue(ShadowLog.getLogsForTag("FBTEST").stream().anyMatch(l -> l.msg.endsWith("zzc")));
    }
}
