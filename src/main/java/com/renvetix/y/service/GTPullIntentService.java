/*
 * Receives events from the push SDK and turns each data payload into effects inside the app.
 * onReceiveMessageData decodes the payload bytes and passes the string to handlePushMessage, which
 * parses it as JSON and switches on its integer code. Depending on the code it formats a localized
 * text from the friendName, account and lockName fields, then shows a notification or toast, sends
 * a broadcast carrying the text under the extra "data", opens a screen, or saves a chat message to
 * the local database. The remaining SDK callbacks only log or do nothing.
 */
package com.renvetix.y.service;

import android.content.Context;
import android.content.Intent;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.renvetix.y.R;
import com.renvetix.y.activity.friend.authRequest.AuthRequestActivity;
import com.renvetix.y.activity.friend.request.FriendRequestActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.MessageBean;
import com.renvetix.app.utils.GsonUtils;
import com.renvetix.app.utils.NotificationHelper;
import com.sunshine.dao.db.MessageBeanDao;
import com.valtalia.library.utils.ActManager;
import com.valtalia.library.utils.Logger;
import com.valtalia.library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GTPullIntentService extends GTIntentService {


    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.show("GTIntentService", "onReceiveServicePid：" + pid);
    }


    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();

        // A message with no payload is dropped before any parsing takes place.
        if (payload == null) {
            return;
        }
        // new String(byte[]) decodes using the platform default charset, so non-ASCII text comes
        // through intact only when the sender's encoding matches it.
        String data = new String(payload);

        handlePushMessage(data);
    }

    /**
     * Dispatches a pushed JSON payload by its "code": broadcasts, notifications and screen changes.
     */
    private void handlePushMessage(String data) {

        // Every JSON failure in any branch ends in the single catch below, which only prints the
        // stack trace, so a bad payload leaves the rest of that branch undone.
        try {
            Logger.show("GTIntentService", data);
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("msg");
            jsonObject.optString("type");
            // The opt getters don't throw when a key is missing; a missing or non-numeric code
            // yields 0, which matches no case.
            int code = jsonObject.optInt("code");
            String account = jsonObject.optString("account");
            String nick = jsonObject.optString("friendName");
            String lockId = jsonObject.optString("lockName");
            String text;
            String title;
            Intent intent;

            switch (code) {
                // Placing default first does not change matching, because a Java switch picks
                // labels by value, so unknown codes simply do nothing.
                default:
                    break;
                case 9901:
                    intent = new Intent("com.renvetix.y.utils.config.REQUEST_AUTH");
                    // The argument order changes between cases (nick, account, lockId here; lockId
                    // first in 9902 and 9904), and it has to match the placeholder order in each
                    // string resource.
                    text = String.format(getString(R.string.push_request_auth), nick, account, lockId);
                    title = getString(R.string.message_hint);
                    NotificationHelper.show(title, text);
                    intent.putExtra("data", text);
                    sendBroadcast(intent);
                    // The screen is started from whatever activity ActManager reports as current,
                    // and only after the notification and broadcast have already gone out.
                    IntentUtils.startActivity(ActManager.getAppManager().currentActivity(), AuthRequestActivity.class);
                    break;
                case 9902:
                    intent = new Intent("com.renvetix.y.utils.config.UNAUTH_LOCK");
                    text = String.format(getString(R.string.push_unauth_lock), lockId, nick, account);
                    title = getString(R.string.message_hint);
                    NotificationHelper.show(title, text);
                    intent.putExtra("data", text);
                    sendBroadcast(intent);
                    break;
                case 9903:
                    intent = new Intent("com.renvetix.y.utils.config.UPDATE_DEVICE_LIST");
                    text = String.format(getString(R.string.push_auth_lock), nick, account, lockId);
                    title = getString(R.string.message_hint);
                    NotificationHelper.show(title, text);
                    intent.putExtra("data", text);
                    sendBroadcast(intent);
                    break;
                case 9904:
                    intent = new Intent("com.renvetix.y.utils.config.UNBIND_LOCK");
                    text = String.format(getString(R.string.push_unbind_lock), lockId, nick, account);
                    title = getString(R.string.message_hint);
                    NotificationHelper.show(title, text);
                    intent.putExtra("data", text);
                    sendBroadcast(intent);
                    break;
                case 9905:
                    intent = new Intent("com.renvetix.y.utils.config.deleteAuth");
                    text = String.format(getString(R.string.push_delete_all_auth), nick, account);
                    // This case sends the broadcast but, unlike its neighbours, shows no
                    // notification.
                    intent.putExtra("data", text);
                    sendBroadcast(intent);
                    break;

                case 9906:
                    intent = new Intent("com.renvetix.y.utils.config.consentAuth");
                    text = String.format(getString(R.string.push_consent_auth), nick, account);
                    title = getString(R.string.message_hint);
                    NotificationHelper.show(title, text);
                    intent.putExtra("data", text);
                    sendBroadcast(intent);
                    break;

                case 9907:
                    intent = new Intent("com.renvetix.y.utils.config.rejectAuth");
                    text = String.format(getString(R.string.push_reject_auth), nick, account);
                    title = getString(R.string.message_hint);
                    NotificationHelper.show(title, text);
                    intent.putExtra("data", text);
                    sendBroadcast(intent);
                    break;
                case 9908:
                    intent = new Intent("com.renvetix.y.utils.config.sendFriend");
                    text = getString(R.string.push_send_friend);
                    title = getString(R.string.message_hint);
                    NotificationHelper.show(title, text);
                    intent.putExtra("data", text);
                    sendBroadcast(intent);
                    IntentUtils.startActivity(ActManager.getAppManager().currentActivity(), FriendRequestActivity.class);
                    break;
                case 9909:
                    // Here msg holds a nested JSON object; if msg is missing or lacks "result",
                    // the JSONException abandons the case before any toast is shown.
                    JSONObject jsonObject1 = new JSONObject(msg);
                    intent = new Intent("com.renvetix.y.utils.config.GPRS_OPEN_OK");
                    // Only an "ok" result is notified and broadcast. Any other value, for example
                    // "fail", only toasts the failure text, so receivers never hear about
                    // failures.
                    if (jsonObject1.getString("result").equals("ok")) {
                        text = String.format(getString(R.string.gps_unlock_success), lockId);
                        ToastUtils.show(text);
                        title = getString(R.string.message_hint);
                        NotificationHelper.show(title, text);
                        intent.putExtra("data", text);
                        sendBroadcast(intent);
                    } else {
                        text = String.format(getString(R.string.gps_unlock_fail), lockId);
                        ToastUtils.show(text);
                    }
                    break;
                case 9910:
                    JSONObject jsonObject2 = new JSONObject(msg);
                    intent = new Intent("com.renvetix.y.utils.config.GPRS_CLOSE_OK");
                    if (jsonObject2.getString("result").equals("ok")) {
                        text = String.format(getString(R.string.gprs_lock_success), lockId);
                        ToastUtils.show(text);
                        title = getString(R.string.message_hint);
                        NotificationHelper.show(title, text);
                        intent.putExtra("data", text);
                        sendBroadcast(intent);
                    } else {
                        text = String.format(getString(R.string.gprs_lock_fail), lockId);
                        ToastUtils.show(text);
                    }
                    break;
                case 9911:
                    // For a chat message, msg is mapped to a MessageBean, merged with the stored
                    // row for the same uid, saved, then broadcast and notified.
                    MessageBean messageBean = GsonUtils.fromJson(msg, MessageBean.class);
                    // greenDAO's unique() returns null when no stored row has this uid, which
                    // sends control into the first-chat branch below.
                    MessageBean insideBean = App.getInstance().getDaoSession().getMessageBeanDao().queryBuilder()
                            .where(MessageBeanDao.Properties.Uid.eq(messageBean.getUid()))
                            .unique();
                    if (insideBean == null) {
                        messageBean.setIsNew(1); //说明userId 没有与自己聊过天，第一次聊天
                    } else {
                        messageBean.setIsNew(insideBean.getIsNew() + 1);  //说明userId 与自己聊过天
                    }

                    // Both branches overwrite the incoming isNew before saving. For example, a
                    // stored count of 3 means the incoming bean is written with 4.
                    App.getInstance().getDaoSession().getMessageBeanDao().insertOrReplace(messageBean);
                    intent = new Intent("com.renvetix.y.utils.config.MESSAGE_TALK");
                    // Unlike the other cases, this broadcast carries the raw msg JSON rather than
                    // formatted text.
                    intent.putExtra("data", msg);
                    sendBroadcast(intent);
                    /**
                     * 下面是做通知
                     */
                    NotificationHelper.showWithId(messageBean.getRename(), messageBean.getMessage(), messageBean.getUid());

                    break;
                // The code is recognised but, like an unknown code, has no effect.
                case 9912:

                    break;
                case 9913:

                    // Codes 9913 and 9914 only post a notification; no broadcast is sent, so no
                    // in-app receiver is told about them.
                    text = String.format(getString(R.string.illegally_moved), lockId);
                    title = getString(R.string.message_hint);
                    NotificationHelper.show(title, text);

                    break;
                case 9914:
                    text = String.format(getString(R.string.powered_off), lockId);
                    title = getString(R.string.message_hint);
                    NotificationHelper.show(title, text);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        // The client id assigned by the SDK is only logged; it is not stored anywhere here.
        Logger.show("GTIntentService", "cid：" + s);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Logger.show("GTIntentService", "gtCmdMessage：" + gtCmdMessage.toString());
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        Logger.show("GTIntentService", "online：" + b);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }
}
