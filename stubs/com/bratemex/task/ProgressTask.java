/*
 * Stand-in for com.bratemex.task.ProgressTask (not in the tree): a background task that shows a
 * progress dialog with its message while it runs.
 */
package com.bratemex.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public abstract class ProgressTask extends AsyncTask<Object, Object, Object> {

    private final Activity activity;
    private final String message;
    private ProgressDialog dialog;

    public ProgressTask(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected void onPreExecute() {
        dialog = ProgressDialog.show(activity, null, message, true, false);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
