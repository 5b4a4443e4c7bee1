package com.valtalia.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens (each screen frame adds itself when created and leaves when
 * destroyed), with the two ways the app closes them all.
 */
public class ActManager {

    /** Told, with the screen on top, when every screen has been closed. */
    public interface OnFinishAllActivity {
        void onFinishAllActivity(Activity activity);
    }

    private static final ActManager INSTANCE = new ActManager();

    private final List<Activity> activities = new ArrayList<>();
    private OnFinishAllActivity finishAllListener;
    private Context appContext;

    public static ActManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
        appContext = activity.getApplicationContext();
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The screen on top, or null when none is open. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void addFinishAllActivityListener(OnFinishAllActivity listener) {
        finishAllListener = listener;
    }

    /** Closes every screen, then hands the listener the one that was on top (null if none). */
    public void finishAllActivity() {
        Activity top = finishAll();
        if (finishAllListener != null) {
            finishAllListener.onFinishAllActivity(top);
        }
    }

    /** Closes every screen and opens the app's launcher screen (the welcome screen) afresh. */
    public void finishAllActivityAndWelcome() {
        Activity top = finishAll();
        Context context = top != null ? top : appContext;
        if (context == null) {
            return;
        }
        Intent welcome = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (welcome != null) {
            welcome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(welcome);
        }
    }

    private Activity finishAll() {
        Activity top = currentActivity();
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        return top;
    }
}
