/*
 * Stand-in for the Facebook SDK's access token tracker (c_2): only a field type in the app.
 */
package com.facebook;

public abstract class c_2 {
}
