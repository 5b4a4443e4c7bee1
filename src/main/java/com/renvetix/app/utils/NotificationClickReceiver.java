/*
 * Handles a tap on a notification: when App has no user bean, it closes all activities and goes
 * back to the welcome screen; otherwise it brings MainActivity to the front.
 */
package com.renvetix.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrorel.sunshinelibrary.utils.LogUtils;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.app.App;
import com.valtalia.library.utils.ActManager;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d("####","点击了提示消息");
        if(App.getInstance().getUserBean()==null){
            ActManager.getAppManager().finishAllActivityAndWelcome();
        }else{
            // NEW_TASK is needed because a receiver context is not an activity, and
            // REORDER_TO_FRONT reuses an existing MainActivity.
            context.startActivity(new Intent(context,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT|Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
