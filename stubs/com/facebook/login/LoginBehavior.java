/*
 * Stand-in for the Facebook SDK's login behaviour: how the login screen is shown.
 */
package com.facebook.login;

public enum LoginBehavior {
    WEB_ONLY
}
