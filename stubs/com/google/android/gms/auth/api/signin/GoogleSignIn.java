/*
 * Stand-in for Google sign-in's entry point: makes the client and reads the sign-in screen's
 * (ACTION) answer. The result intent carries the account: extras "id", "email", "given_name",
 * "family_name", "photo_url". One without an id failed with its "status" extra's code (default
 * SIGN_IN_CANCELLED), and a missing one was cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static final String ACTION = "com.google.android.gms.auth.SIGN_IN";
    public static final int SIGN_IN_CANCELLED = 12501;
    static final String TAG = "GoogleSignIn";
    /** The signed-in account, or null. */
    static GoogleSignInAccount account;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            int status = data == null ? SIGN_IN_CANCELLED : data.getIntExtra("status", SIGN_IN_CANCELLED);
            return Tasks.forException(new ApiException(status));
        }
        String photo = data.getStringExtra("photo_url");
        account = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("email"),
                data.getStringExtra("given_name"), data.getStringExtra("family_name"),
                photo == null ? null : Uri.parse(photo));
        return Tasks.forResult(account);
    }
}
