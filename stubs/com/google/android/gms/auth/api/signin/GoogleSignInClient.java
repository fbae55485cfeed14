/*
 * Stand-in for Google sign-in's client: makes the sign-in screen's intent from its options, and
 * signs out.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION)
                .putExtra("server_client_id", options.serverClientId)
                .putStringArrayListExtra("requested", options.requested);
    }

    public Task<Void> signOut() {
        GoogleSignIn.account = null;
        Log.d(GoogleSignIn.TAG, "signed out");
        return Tasks.forResult(null);
    }
}
