/*
 * Builds shares of the app's web page for WeChat and Facebook, each titled with the app name and
 * carrying a localized share text. buildWeChatRequest only assembles a request with a thumbnail of
 * the launcher icon, and the caller sends it through its WeChat API object. shareToFacebook
 * registers a result callback on the caller's CallbackManager and opens the share dialog
 * immediately.
 */
package com.renvetix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.elrorel.sunshinelibrary.utils.LogUtils;
import com.renvetix.y.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * 分享帮助类
 */

public class ShareHelper {

    /**
     * 分享到微信
     *
     */
    public static SendMessageToWX.Req buildWeChatRequest(Context context, int scene) {
        // The Facebook share below uses the same page link.
        String url = "http://www.share-host.example/app.html";
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = context.getString(R.string.app_name);
        msg.description = context.getString(R.string.share_string);
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // The decoded icon is recycled after compression, because it is needed only for the
        // thumbnail bytes.
        byte[] data = bitmapToBytes(bmp, true);
        msg.thumbData = data;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current millisecond count makes the transaction string differ
        // from call to call.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // scene 1 posts to the timeline; any other value sends to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return req;
    }

    private static String buildTransaction(final String type) {
        // A null type yields just the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享到Facebook
     */
    public static void shareToFacebook(Activity activity, CallbackManager callbackManager){
        ShareDialog shareDialog = new ShareDialog(activity);

        // These callbacks only log the outcome. Per the Facebook SDK, they fire once the activity
        // forwards its activity result to callbackManager.
        shareDialog.registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((Sharer.Result) result);
            }

            private void handleSuccess(Sharer.Result result ){
                LogUtils.info("share", "分享成功");
            }


            @Override
            public void onCancel() {
                LogUtils.info("share", "分享取消");
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.error("share", "分享失败：" + error.toString());
            }
        });

        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentTitle(activity.getString(R.string.app_name))
                .setContentDescription(activity.getString(R.string.share_string))
                .setContentUrl(Uri.parse("http://www.share-host.example/app.html"))
                .setImageUrl(Uri.parse("http://cdn.share-host.example/1220180611153417.png"))
                .build();
        shareDialog.show(shareLinkContent);

    }

    private static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // When needRecycle is true, the caller's bitmap cannot be drawn afterwards.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the catch only prints any exception.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
