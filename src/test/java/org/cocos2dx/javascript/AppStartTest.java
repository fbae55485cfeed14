/*
 * Checks that the installed application class and the manifest's launcher intent lead to
 * AppActivity. It also checks that starting AppActivity from that intent registers the activity
 * with SDKWrapper, puts the engine's GL view first in the content area, and resumes the helper
 * classes.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsTheGameActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FancyLoveApplication);
        // This is the same intent the launcher would use, so the test fails if the manifest points
        // the launcher at another activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, launch).setup();
        AppActivity activity = controller.get();

        // assertSame compares identity, so SDKWrapper must hold this very activity, not merely
        // some context.
        assertSame(activity, SDKWrapper.getInstance().getContext());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // resume reached the helpers through SDKWrapper
        assertTrue(ShadowLog.getLogsForTag("GPS").stream().anyMatch(l -> l.msg.equals("LocationGPS resume")));
        // Both helpers log under the same GPS tag, so each one is recognised by its exact message
        // rather than by its tag.
        assertTrue(ShadowLog.getLogsForTag("GPS").stream().anyMatch(l -> l.msg.equals("TestClass resume")));
    }
}
