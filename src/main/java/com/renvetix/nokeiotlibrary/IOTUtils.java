package com.renvetix.nokeiotlibrary;

import android.app.Activity;

import com.renvetix.nokeiotlibrary.http.BaseSubscriber;
import com.renvetix.nokeiotlibrary.http.JsonResult;
import com.renvetix.nokeiotlibrary.model.BleModel;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Lock type 7 (IoT): the IoT server commands the lock named by setData. Each result reaches the
 * activity that asked, when it implements IOTListener, under the same hook a Bluetooth result of
 * that kind uses. A request that fails to reach the server counts as a failure with code -1.
 */
public class IOTUtils {
    /** authType of a password and of a card authorization on the lock. */
    public static final int AUTH_PASSWORD = 1;
    public static final int AUTH_CARD = 2;
    /** opType of delauthor: delete one authorization, delete all of one type, reset the lock. */
    public static final int OP_DELETE = 0;
    public static final int OP_CLEAR = 1;
    public static final int OP_RESET = 2;

    private static final int STATUS = 0;
    private static final int UNLOCK = 1;
    private static final int ADD_PASSWORD = 2;
    private static final int AUTHOR_PASSWORD = 3;
    private static final int DELETE_PASSWORD = 4;
    private static final int ADD_CARD = 5;
    private static final int DELETE_CARD = 6;
    private static final int CLEAR_CARD = 7;
    private static final int RESET = 8;

    private static int userId;
    private static String deviceId;

    /**
     * The hooks results arrive on; BaseBleActivity has each of them.
     */
    public interface IOTListener {
        /** getDeviceStatus: the lock is not reachable. */
        void onConnectFailed(int code);

        /** getDeviceStatus: the power the lock holds, in percent. */
        void onBattery(boolean success, int battery);

        void onUnlockResult(boolean result, int code);

        void onResetResult(boolean result, int code);

        /** addPassword: on success the second argument is the lock's id of the new password. */
        void onPasswordResult(boolean success, int authId);

        /** authorPassword failed. */
        void onAddFailed();

        void onDeleteResult(boolean isSuccess, int code);

        void onAddCardResult(boolean isSuccess, int code);

        void onDeleteCardResult(boolean isSuccess, int code);

        void onClearCardResult(boolean isSuccess, int code);
    }

    /**
     * Selects the lock: the lock user the app acts as and the IoT device id.
     */
    public static void setData(int user, String device) {
        userId = user;
        deviceId = device;
    }

    public static void getDeviceStatus(Activity activity) {
        send(BleModel.getDeviceStatus(deviceId), activity, STATUS);
    }

    public static void unlock(Activity activity) {
        send(BleModel.openLock(deviceId, userId), activity, UNLOCK);
    }

    /**
     * The subscriber gets the current temporary password as its data.
     */
    public static void temppasswd(BaseSubscriber subscriber) {
        BleModel.getTempPassword(deviceId).subscribe(subscriber);
    }

    /**
     * count 0 puts no limit on the number of uses.
     */
    public static void addPassword(Activity activity, int count, String password) {
        send(BleModel.addPassword(deviceId, userId, count, password), activity, ADD_PASSWORD);
    }

    /**
     * Limits the password authId to the time from begin to end (milliseconds; end 0 = no end), on
     * every day of the week.
     */
    public static void authorPassword(Activity activity, int authId, long begin, long end) {
        send(BleModel.author(deviceId, AUTH_PASSWORD, authId, begin, end, 0), activity, AUTHOR_PASSWORD);
    }

    public static void deletePassword(Activity activity, int authId) {
        send(BleModel.delauthor(deviceId, userId, OP_DELETE, AUTH_PASSWORD, authId), activity, DELETE_PASSWORD);
    }

    public static void addCard(Activity activity) {
        send(BleModel.addCard(deviceId, userId, AUTH_CARD, 0), activity, ADD_CARD);
    }

    public static void deleteCard(Activity activity, int authId) {
        send(BleModel.delauthor(deviceId, userId, OP_DELETE, AUTH_CARD, authId), activity, DELETE_CARD);
    }

    public static void clearCard(Activity activity) {
        send(BleModel.delauthor(deviceId, userId, OP_CLEAR, AUTH_CARD, 0), activity, CLEAR_CARD);
    }

    public static void resetDevice(Activity activity) {
        send(BleModel.delauthor(deviceId, userId, OP_RESET, 0, 0), activity, RESET);
    }

    private static void send(Observable<JsonResult> request, final Activity activity, final int what) {
        request.subscribe(new BaseSubscriber(activity, false) {
            @Override
            public void onSuccess(int code, String data) {
                deliver(activity, what, true, code, data);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                deliver(activity, what, false, code, null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                deliver(activity, what, false, -1, null);
            }
        });
    }

    private static void deliver(Activity activity, int what, boolean ok, int code, String data) {
        if (!(activity instanceof IOTListener)) {
            return;
        }
        IOTListener listener = (IOTListener) activity;
        switch (what) {
            case STATUS:
                if (!ok) {
                    listener.onConnectFailed(code);
                } else {
                    listener.onBattery(true, number(data, "power"));
                }
                break;
            case UNLOCK:
                listener.onUnlockResult(ok, code);
                break;
            case ADD_PASSWORD:
                listener.onPasswordResult(ok, ok ? number(data, "authID") : code);
                break;
            case AUTHOR_PASSWORD:
                if (!ok) {
                    listener.onAddFailed();
                }
                break;
            case DELETE_PASSWORD:
                listener.onDeleteResult(ok, code);
                break;
            case ADD_CARD:
                listener.onAddCardResult(ok, code);
                break;
            case DELETE_CARD:
                listener.onDeleteCardResult(ok, code);
                break;
            case CLEAR_CARD:
                listener.onClearCardResult(ok, code);
                break;
            case RESET:
                listener.onResetResult(ok, code);
                break;
        }
    }

    /**
     * A number of an answer: addPassword answers {"authID": n}, getDeviceStatus {"power": n, ...}.
     */
    private static int number(String data, String name) {
        try {
            return new JSONObject(data).getInt(name);
        } catch (JSONException e) {
            return -1;
        }
    }
}
