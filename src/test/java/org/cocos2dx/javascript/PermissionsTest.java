/*
 * Covers the permission work AppActivity does from setup onward. On start it logs its subscribed
 * message and requests runtime permissions. Once that request returns, it asks for the
 * battery-optimization exemption unless the app is already exempt. It also offers a dialog whose
 * positive button opens a brand-specific auto-start screen or the general settings screen.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import com.echowall.romancestory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    @Test
    public void startSubscribesAndRequestsPermissionsThenBatteryExemption() {
        AppActivity a = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The message is looked up from resources, so the check follows the string's current text.
        assertTrue(ShadowLog.getLogsForTag("小明").stream()
                .anyMatch(l -> l.msg.equals(a.getString(R.string.msg_subscribed))));
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.PermissionsRequest request = sa.getLastRequestedPermission();
        // All requested permissions are answered as denied; -1 is the platform's denied value.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, -1);
        // This drops activities started during setup, so the checks below see only what the result
        // handler starts.
        sa.clearNextStartedActivities();

        shadowOf((PowerManager) a.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(a.getPackageName(), true);
        // When the app is already exempt from battery optimization, the result handler starts
        // nothing.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertNull(sa.getNextStartedActivity());

        shadowOf((PowerManager) a.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(a.getPackageName(), false);
        // When the app is not exempt, the result handler opens the system exemption request for
        // this package, addressed by a package: URI.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        Intent exempt = sa.getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, exempt.getAction());
        assertEquals("package:" + a.getPackageName(), exempt.getDataString());
    }

    /**
     * With the default brand, the positive button falls through to the general settings screen.
     * After Build.BRAND is rewritten through reflection, the positive button targets a vendor
     * security app instead. The negative button starts nothing and dismisses the dialog.
     */
    @Test
    public void autoStartDialogOpensBrandScreenOrSettings() {
        AppActivity a = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(a).clearNextStartedActivities();
        assertEquals(Settings.ACTION_SETTINGS,
                clickInAutoDialog(a, DialogInterface.BUTTON_POSITIVE).getAction());

        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        assertEquals("com.miui.securitycenter",
                clickInAutoDialog(a, DialogInterface.BUTTON_POSITIVE).getComponent()
                        .getPackageName());

        assertNull(clickInAutoDialog(a, DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Opens the dialog as the script does, checks it, clicks the button: the screen it started. */
    private static Intent clickInAutoDialog(AppActivity a, int button) {
        AppActivity.openAutoPermissions();
        // Idling runs whatever openAutoPermissions posted to the main looper, so the dialog exists
        // before it is looked up; the second idle runs the click's follow-up work.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.notifyTitle), shadowOf(dialog).getTitle().toString());
        assertEquals(a.getString(R.string.autoMsg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when the button started nothing.
        return shadowOf(a).getNextStartedActivity();
    }
}
