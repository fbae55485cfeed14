/*
 * Stand-in for Google sign-in's options: what the app asks the sign-in screen for (the server
 * client id for an id token, and the account fields).
 */
package com.google.android.gms.auth.api.signin;

import java.util.ArrayList;

public class GoogleSignInOptions {
    /**
     * Starts with no requested fields, whereas Play services' default already requests the id and
     * basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, new ArrayList<String>());
    final String serverClientId;
    final ArrayList<String> requested;

    GoogleSignInOptions(String serverClientId, ArrayList<String> requested) {
        this.serverClientId = serverClientId;
        this.requested = requested;
    }

    public static class Builder {
        private String serverClientId;
        private final ArrayList<String> requested;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            requested = new ArrayList<>(options.requested);
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestId() {
            requested.add("id");
            return this;
        }

        public Builder requestEmail() {
            requested.add("email");
            return this;
        }

        public Builder requestProfile() {
            requested.add("profile");
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, requested);
        }
    }
}
