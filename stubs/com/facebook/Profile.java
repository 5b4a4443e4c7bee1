/*
 * Stand-in for the Facebook SDK's com.facebook.Profile, the signed-in Facebook user.
 */
package com.facebook;

import android.net.Uri;

public final class Profile {

    private String id;
    private String firstName;
    private String middleName;
    private String lastName;
    private String name;
    private Uri linkUri;
    private Uri pictureUri;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public Uri getLinkUri() {
        return linkUri;
    }

    /**
     * Ignores width and height; the SDK builds the picture URI at that size.
     */
    public Uri getProfilePictureUri(int width, int height) {
        return pictureUri;
    }
}
