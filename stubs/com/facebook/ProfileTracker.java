/*
 * Stand-in for the Facebook SDK's com.facebook.ProfileTracker. The profile never changes here,
 * as nobody signs in to Facebook.
 */
package com.facebook;

public abstract class ProfileTracker {

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);
}
