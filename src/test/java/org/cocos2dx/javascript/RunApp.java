package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: AppActivity from the manifest's launcher intent (create,
 * start, resume), then the game script's start; the engine stand-in prints every script string
 * that reaches the game. Not a test (surefire's patterns skip the name):
 *   mvn -q test -Dtest=RunApp [-Drunapp.uri=https://example.com/story/1]
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String uri = System.getProperty("runapp.uri");
        if (uri != null && !uri.isEmpty()) {
            launch.setData(Uri.parse(uri));
        }
        System.out.println("[RunApp] launching " + launch.getComponent().getClassName());
        Robolectric.buildActivity(AppActivity.class, launch).setup();
        GameUtil.gameAlreadyRun();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("[RunApp] running");
    }
}
