/*
 * Turns each IoT server answer into a success or failure callback, optionally behind a blocking
 * progress dialog. onStart opens the dialog, and onNext picks onSuccess or onFail from the code.
 * onCompleted or onError closes the dialog, so it stays up until the stream ends, not when the
 * answer arrives.
 */
package com.renvetix.nokeiotlibrary.http;

import android.app.Activity;
import android.app.ProgressDialog;

import com.renvetix.nokeiotlibrary.utils.ToastUtils;

import rx.Subscriber;

/**
 * Subscriber for the IoT server: code 0 reaches onSuccess with the code and the data, any other
 * code reaches onFail, which shows the server's message.
 */
public abstract class BaseSubscriber extends Subscriber<JsonResult> {
    private Activity activity;
    private boolean showLoading;
    private ProgressDialog loadingDialog;

    public BaseSubscriber(Activity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        // A finishing activity can no longer host a dialog, so none is shown; dismissLoading then
        // finds null and does nothing.
        if (showLoading && activity != null && !activity.isFinishing()) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        // String.valueOf turns a null message into the text "null" instead of throwing.
        ToastUtils.show(String.valueOf(e.getMessage()));
    }

    @Override
    public void onNext(JsonResult result) {
        if (result.getCode() == JsonResult.SUCCESS) {
            onSuccess(result.getCode(), result.getData());
        } else {
            onFail(result.getCode(), result.getMsg());
        }
    }

    public abstract void onSuccess(int code, String data);

    public void onFail(int code, String msg) {
        ToastUtils.show(String.valueOf(msg));
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
