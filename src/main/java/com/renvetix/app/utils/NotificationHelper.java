/*
 * Posts high-priority notifications that open the welcome screen when tapped. All methods are
 * static and share a lazily fetched NotificationManager and a counter of notification ids. show
 * takes the next id, so each call adds a new notification, while showWithId lets a caller reuse an
 * id to replace one. On Android O and later a channel is registered before building, because
 * notifications there require one.
 */
package com.renvetix.app.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.renvetix.y.R;
import com.renvetix.y.activity.welcome.WelcomeActivity;
import com.renvetix.y.app.App;

public class NotificationHelper extends ContextWrapper {
    /**
     * Fetched from the application instance on first use and then kept in this static field.
     */
    private static NotificationManager notificationManager;
    /**
     * show pre-increments this counter, so the first notification gets id 1.
     */
    private static int notificationId = 0;

    private static NotificationManager getNotificationManager(){
        if(null == notificationManager){
            notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public static void show(String title,String content){
       showWithId(title,content,++notificationId);
    }

    public static void showWithId(String title,String content,int notificationId){

        Intent intent = new Intent(App.getInstance(), WelcomeActivity.class);
        // NEW_TASK is needed because the intent is started from the application context, not an
        // activity. CLEAR_TOP removes any activities above an existing welcome screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent built the
        // same way and creates a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getInstance(),0,intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.BigTextStyle bigStyle = null;
        NotificationCompat.Builder notificationCompat = null;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            NotificationChannel mChannel = new NotificationChannel("channel_1",
                    "channel_name_1", NotificationManager.IMPORTANCE_HIGH);
            // The same channel id is registered on every call; an existing channel with that id is
            // reused rather than duplicated.
            getNotificationManager().createNotificationChannel(mChannel);
            bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.bigText(content);
            bigStyle.setBigContentTitle(title);
            // The builder is tied to the channel just registered. Apart from that, both branches
            // set the same text, icon, ticker, defaults, auto-cancel, priority and expanded text
            // style.
            notificationCompat = new NotificationCompat.Builder(App.getInstance().getApplicationContext(),"channel_1")
                        .setContentText(content)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setTicker(App.getInstance().getString(R.string.new_message))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setStyle(bigStyle)
                        .setPriority(Notification.PRIORITY_HIGH);
        }else {

            bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.bigText(content);
            bigStyle.setBigContentTitle(title);

            // Before O no channel id exists, so priority alone decides how prominently the
            // notification appears.
            notificationCompat = new NotificationCompat.Builder(App.getInstance().getApplicationContext())
                        .setContentText( content)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setTicker(App.getInstance().getString(R.string.new_message))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setStyle(bigStyle);

        }

        Notification notification = notificationCompat
                .setContentIntent(pendingIntent)
                .build();

        // Posting with an id that is already showing updates that notification in place instead of
        // adding another.
        getNotificationManager().notify(notificationId,notification);
    }

    protected NotificationHelper() {
        super(null);
    }

}
