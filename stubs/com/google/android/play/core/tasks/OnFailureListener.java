/*
 * Stand-in for Play Core's task failure listener.
 */
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
