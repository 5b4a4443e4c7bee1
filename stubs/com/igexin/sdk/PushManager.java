/*
 * Stand-in for the Getui push SDK's com.igexin.sdk.PushManager. There is no Getui server here;
 * the client id is made once per process, in the 32 hex digits Getui gives.
 */
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getClientid(Context context) {
        return clientId;
    }
}
