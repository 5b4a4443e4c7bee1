/*
 * Stand-in for the Facebook SDK's com.facebook.CallbackManager: hands activity results to the
 * sign-in and share callbacks. No Facebook screen is ever opened here, so no result is for it.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
