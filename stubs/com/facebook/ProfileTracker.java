/*
 * Stand-in for the Facebook SDK's profile tracker: told of profile changes while tracking.
 * Nothing here changes the current profile, so it is never called.
 */
package com.facebook;

public abstract class ProfileTracker {
    private boolean tracking = true;

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        tracking = false;
    }
}
