/*
 * Stand-in for the Facebook SDK's login manager: it keeps the login behaviour, registers the
 * login callback in the callback manager under REQUEST_CODE and starts the login screen (ACTION)
 * for a result. The screen's answer: RESULT_CANCELED is a cancel; otherwise a result intent with
 * EXTRA_TOKEN (and EXTRA_PROFILE, the user's Graph profile JSON) is a success, and one without a
 * token is an error with the EXTRA_ERROR message.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 0xFB;
    public static final String ACTION = "com.facebook.login.LOGIN";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_PROFILE = "profile";
    public static final String EXTRA_ERROR = "error";
    private static LoginManager instance;
    private LoginBehavior behavior;
    private AccessToken token;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void setLoginBehavior(LoginBehavior behavior) {
        this.behavior = behavior;
    }

    /** Registers the callback that the login screen's answer goes to. */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Factory) callbackManager).handlers.put(REQUEST_CODE, new CallbackManager() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else if (data == null || data.getStringExtra(EXTRA_TOKEN) == null) {
                    callback.onError(new FacebookException(data == null ? "no answer" : data.getStringExtra(EXTRA_ERROR)));
                } else {
                    token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_PROFILE));
                    callback.onSuccess(new LoginResult(token));
                }
                return true;
            }
        });
    }

    /** Starts the login screen, asking for the given permissions. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION)
                .putExtra("behavior", String.valueOf(behavior))
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Logs out. */
    public void logOut() {
        token = null;
        Log.d("LoginManager", "logged out");
    }
}
