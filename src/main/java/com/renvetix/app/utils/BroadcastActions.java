/*
 * Builds the IntentFilter that a receiver registers with to hear the app's own status and event
 * broadcasts, and re-exports the library's token constant.
 */
package com.renvetix.app.utils;

import android.content.IntentFilter;

import com.valtalia.library.constant.Constant;

public class BroadcastActions {

    /**
     * Returns a new filter on each call, so callers can register it independently; a broadcast
     * action reaches the receiver only if it is listed here.
     */
    public static IntentFilter createIntentFilter() {
        IntentFilter enableIntent = new IntentFilter();
        enableIntent.addAction("com.renvetix.y.utils.config.UPDATE_DEVICE_LIST");
        enableIntent.addAction("com.renvetix.y.utils.config.REQUEST_AUTH");
        enableIntent.addAction("com.renvetix.y.utils.config.sendFriend");
        enableIntent.addAction("com.renvetix.y.utils.config.GPRS_OPEN_OK");
        enableIntent.addAction("com.renvetix.y.utils.config.CHANGE_PWD_OK");
        enableIntent.addAction("com.renvetix.y.utils.config.CHANGE_PWD_FAIL");
        enableIntent.addAction("com.renvetix.y.utils.config.CHANGE_PWD_OK");
        enableIntent.addAction("com.renvetix.y.utils.config.CHANGE_PWD_FAIL");
        enableIntent.addAction("com.renvetix.y.utils.config.UNBIND_LOCK");
        enableIntent.addAction("com.renvetix.y.utils.config.UNAUTH_LOCK");
        enableIntent.addAction("com.renvetix.y.utils.config.consentAuth");
        enableIntent.addAction("com.renvetix.y.utils.config.rejectAuth");
        enableIntent.addAction("com.renvetix.y.utils.config.deleteAuth");
        enableIntent.addAction("com.renvetix.y.utils.config.GPRS_CLOSE_OK");
        enableIntent.addAction("com.renvetix.y.utils.config.MESSAGE_TALK");
        enableIntent.addAction("com.renvetix.y.utils.config.WX_PAY");
        return enableIntent;
    }

    /**
     * Same value as Constant.TOKEN, exposed here so callers in this package need not import the
     * library class.
     */
    public static final String TOKEN = Constant.TOKEN;

}
