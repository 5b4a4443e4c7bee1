package com.valtalia.library.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.valtalia.library.WkqLibrary;

import rx.Subscriber;

/**
 * Subscriber for every ServerAPI call. A success result reaches onSuccess with its data, a failure
 * code reaches onFail, whose default hands it to the listener set with
 * WkqLibrary.setHttpErrorListener, and a request error goes to that listener's onErrorListener.
 * T is not used: every call emits a JsonResult.
 */
public class BaseSubscriber<T> extends Subscriber<JsonResult> {

    public interface OnHttpErrorListener {
        void onErrorListener(Context context, Throwable throwable);

        void onFailListener(Activity activity, String errorCode);
    }

    private Activity activity;
    private boolean showLoading;
    private ProgressDialog loadingDialog;

    public BaseSubscriber(Activity activity) {
        this(activity, false);
    }

    /**
     * With showLoading a loading dialog stays up from subscribe until the request ends.
     */
    public BaseSubscriber(Activity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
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
        OnHttpErrorListener listener = WkqLibrary.getHttpErrorListener();
        if (listener != null) {
            listener.onErrorListener(activity, e);
        }
    }

    @Override
    public void onNext(JsonResult result) {
        if (JsonResult.SUCCESS.equals(result.getCode())) {
            onSuccess(result.getData());
        } else {
            onFail(result.getCode());
        }
    }

    public void onSuccess(String data) {
    }

    public void onFail(String code) {
        OnHttpErrorListener listener = WkqLibrary.getHttpErrorListener();
        if (listener != null) {
            listener.onFailListener(activity, code);
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
