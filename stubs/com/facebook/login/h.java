/*
 * Stand-in for the Facebook SDK's login result (h): the access token the login gave.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class h {
    private final AccessToken token;

    h(AccessToken token) {
        this.token = token;
    }

    public AccessToken a() {
        return token;
    }
}
