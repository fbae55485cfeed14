/*
 * Drives the Facebook and Google sign-in flows through AppActivity's static entry points, then
 * answers the started activity with results through the Robolectric shadow. A successful sign-in
 * must send the profile to the script as Base64-encoded JSON. Cancel and error paths must only
 * log, which is checked by comparing the evalString: log size before and after.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Builds the expected script call: the JSON is UTF-8 encoded, then Base64 encoded, then placed
     * in single quotes. The Base64 alphabet has no quote characters, so nothing needs escaping.
     */
    static String user(String setter, String json) {
        return "cc.LoginOperate." + setter + "('" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)) + "');";
    }

    /**
     * Returns the final element; it throws on an empty list.
     */
    static String last(List<String> list) {
        return list.get(list.size() - 1);
    }

    /**
     * Starting auth must launch an activity for result with the login manager's action. That one
     * started intent is then answered three times: success with a token and profile, cancel, and
     * an error extra.
     */
    @Test
    public void facebookLoginSendsProfileCancelLogsOutErrorIsLogged() {
        AppActivity a = Robolectric.buildActivity(AppActivity.class).setup().get();
        AppActivity.facebookAuth();
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION, started.intent.getAction());

        String profile = "{\"id\":\"7\",\"email\":\"a@b\",\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"picture\":{\"data\":{\"url\":\"pic\"}}}";
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(LoginManager.EXTRA_TOKEN, "t").putExtra(LoginManager.EXTRA_PROFILE, profile));
        List<String> js = logs("evalString:");
        // The expected JSON has keys in the order avatar, firstName, lastName, email, id, and its
        // avatar is taken from the profile's picture.data.url.
        assertEquals(user("setFaceBookUser", "{\"avatar\":\"pic\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"email\":\"a@b\",\"id\":\"7\"}"), last(js));

        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result logs out instead of calling the script.
        assertEquals(List.of("logged out"), logs("LoginManager"));

        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ERROR, "denied"));
        // The error is logged under the activity's AKai tag, ending with the exception class and
        // message. The unchanged script count shows nothing was sent.
        assertTrue(last(logs(a.AKai)).endsWith("FacebookException: denied"));
        assertEquals(js.size(), logs("evalString:").size());
    }

    /**
     * Google sign-in is started with request code 500, and loginOut with argument 1 logs one
     * Google sign-out per call.
     */
    @Test
    public void googleSignInSendsAccountFailureLogsStatusAndSignsOut() {
        AppActivity a = Robolectric.buildActivity(AppActivity.class).setup().get();
        AppActivity.loginOut(1);
        assertEquals(List.of("signed out"), logs("GoogleSignIn"));
        AppActivity.googleAuth();
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(500, started.requestCode);

        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("id", "g1")
                .putExtra("email", "e@x").putExtra("given_name", "Bo").putExtra("family_name", "Li").putExtra("photo_url", "pic"));
        List<String> js = logs("evalString:");
        // The expected JSON pairs firstName with the family_name extra (Li) and lastName with the
        // given_name extra (Bo).
        assertEquals(user("setGoogleUser", "{\"avatar\":\"pic\",\"firstName\":\"Li\",\"lastName\":\"Bo\",\"email\":\"e@x\",\"id\":\"g1\"}"), last(js));

        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A cancelled Google result is logged as a failure with the status code shown, and no
        // script is sent.
        assertTrue(logs(a.AKai).contains("signInResult:failed code = 12501"));
        assertEquals(js.size(), logs("evalString:").size());

        AppActivity.loginOut(1);
        assertEquals(List.of("signed out", "signed out"), logs("GoogleSignIn"));
    }

    /**
     * graphRequest is given a token whose second argument is JSON holding an id, and its
     * completion is visible only in the log. logEvent's expected line is the package name, the
     * word event and the event name.
     */
    @Test
    public void graphRequestCompletesAndLogEventLogsTheAppEvent() {
        AppActivity a = Robolectric.buildActivity(AppActivity.class).setup().get();
        a.graphRequest(new AccessToken("t", "{\"id\":\"7\"}"));
        assertTrue(logs(a.AKai).contains("graphRequest onCompleted"));

        AppActivity.logEvent("read");
        assertEquals(a.getPackageName() + " event read", last(logs("AppEventsLogger")));
    }
}
