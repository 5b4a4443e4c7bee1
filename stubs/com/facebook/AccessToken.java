/*
 * Stand-in for the Facebook SDK's com.facebook.AccessToken. Nobody signs in to Facebook here,
 * so there is no current token.
 */
package com.facebook;

public final class AccessToken {

    private String userId;
    private long expires;

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }

    public String getUserId() {
        return userId;
    }
}
