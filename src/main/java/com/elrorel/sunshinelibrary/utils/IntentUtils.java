package com.elrorel.sunshinelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

/**
 * Opening and closing screens. Several names stand for the same step (the screens call them
 * under each): start/openActivity/startActivity, startWithBundle/startActivityWithBundle,
 * startForResult/startActivityForResult, finish/finishActivity.
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /** Opens cls with the bundle as its extras; from a non-activity context in a new task. */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void start(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle);
    }

    public static void openActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startWithBundle(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, bundle);
    }

    public static void startForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResult(activity, cls, requestCode, null);
    }

    public static void startForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        startActivityForResult(activity, cls, requestCode, bundle);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls) {
        startActivity(activity, cls, null);
        activity.finish();
    }

    /** Opens cls as the only screen of a new task: every screen below it is closed. */
    public static void startActivityClearTask(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /** After delayMillis opens cls in place of the activity (a splash screen hands over). */
    public static void startActivityDelayed(final Activity activity, final Class<?> cls, long delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivityAndFinish(activity, cls);
            }
        }, delayMillis);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    public static void finish(Activity activity) {
        finishActivity(activity);
    }

    /** Leaves the app: closes this screen and every screen below it in its task. */
    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }

    /** Opens the system page of this app's settings (where its permissions are granted). */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
