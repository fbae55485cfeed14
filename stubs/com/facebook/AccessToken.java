/*
 * Stand-in for the Facebook SDK's access token: the token string and the profile (Graph JSON) the
 * login screen gave with it, which the profile request answers from.
 */
package com.facebook;

public class AccessToken {
    final String token;
    final String profile;

    public AccessToken(String token, String profile) {
        this.token = token;
        this.profile = profile;
    }
}
