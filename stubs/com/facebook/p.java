/*
 * Stand-in for the Facebook SDK's profile tracker (p): told of profile changes while tracking.
 * Nothing here changes the current profile, so it is never called.
 */
package com.facebook;

public abstract class p {
    private boolean tracking = true;

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        tracking = false;
    }
}
