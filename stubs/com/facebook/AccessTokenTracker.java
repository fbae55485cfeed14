/*
 * Stand-in for the Facebook SDK's access token tracker: only a field type in the app.
 */
package com.facebook;

public abstract class AccessTokenTracker {
}
