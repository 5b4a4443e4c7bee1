/*
 * Receives WeChat callbacks and, for an approved login, turns the returned authorization code into
 * user profile data before opening LoginActivity. The SDK routes each intent from onCreate or
 * onNewIntent to onReq or onResp. A successful SendAuth response starts an HttpRequestThread for
 * the access token, whose reply reaches handler on the main thread; handler then starts a second
 * thread for the user info. The activity stays open with its loading dialog until handler finishes
 * it, while every other response finishes at once.
 */
package com.renvetix.y.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.renvetix.y.R;
import com.renvetix.y.activity.login.LoginActivity;
import com.renvetix.y.activity.welcome.WelcomeActivity;
import com.renvetix.y.app.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valtalia.library.utils.AlertUtils;
import com.valtalia.library.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：微信登录回调类
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate, shown only when authorization succeeds, and dismissed in onDestroy if
     * still showing.
     */
    private Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);

        loadingDialog = AlertUtils.getLoadingDialog(this, "");

        // Exceptions from intent handling are caught and printed, so a bad intent does not crash
        // the activity.
        try {
            App.getInstance().getWxApi().handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the activity is reused.
        setIntent(intent);
        App.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        try {
            // A request from WeChat launches WelcomeActivity as a new task; this activity is not
            // finished here.
            Intent intent = new Intent(this,WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    public void onResp(BaseResp baseResp) {

        // Only login responses are inspected; any other response type, and every error code except
        // ERR_OK, falls through to finish.
        if (baseResp instanceof SendAuth.Resp) {

            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Logger.show(TAG, "发送取消ERR_AUTH_DENIEDERR_AUTH_DENIEDERR_AUTH_DENIED");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Logger.show(TAG, "发送取消ERR_USER_CANCEL");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    //用户同意
                    loadingDialog.show();
                    Logger.show(TAG, "发送成功ERR_OKERR_OK");
                    // The system property weixin.apiBase, when set, takes the place of the WeChat API host.
                    String url = System.getProperty("weixin.apiBase", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID" +
                            "&secret=YOUR_WECHAT_APP_SECRET" + "&code=" + ((SendAuth.Resp) baseResp).code +
                            "&grant_type=authorization_code";

                    //请求 access_token，结果由 handler 处理，此处不关闭页面
                    new HttpRequestThread(url, GET_TOKEN_CODE).start();

                    // Returning skips the finish below, so the activity survives until handler
                    // receives the token reply.
                    return;
                default:
                    Logger.show(TAG, "发送返回break");
                    break;
            }
        }

        finish();
    }

    /**
     * These codes tag each HttpRequestThread message so handler knows which login step replied.
     */
    final int GET_TOKEN_CODE = 100;
    final int GET_USER_INFO_CODE = 101;

    /**
     * Created during field initialization on the thread that builds the activity, so handleMessage
     * runs on the main thread and may start activities and finish. A null obj means the request
     * failed or returned a status other than 200.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            if (response == null) {
                finish();
                return;
            }
            try {
                JSONObject tokenJson = new JSONObject(response);
                switch (msg.what){
                    case GET_TOKEN_CODE:
                        // WeChat reports failures in an errcode field; a missing field reads as 0
                        // and counts as success.
                        int error_code = tokenJson.optInt("errcode", 0);
                        if (error_code != 0){
                            finish();
                            return;
                        }

                        // The token reply supplies access_token and openid for the userinfo query;
                        // optString puts an empty string in place of either one if it is absent.
                        String infoUrl = " " + System.getProperty("weixin.apiBase", "https://api.weixin.qq.com") + "/sns/userinfo?access_token=" +
                                tokenJson.optString("access_token") + "&openid=" + tokenJson.optString("openid");

                        new HttpRequestThread(infoUrl, GET_USER_INFO_CODE).start();
                        return;
                    case GET_USER_INFO_CODE:

                        int code = tokenJson.optInt("errcode", 0);
                        if(code != 0){
                            finish();
                            return;
                        }

                        Logger.show(TAG, "用户昵称：" + tokenJson.optString("nickname"));
                        Logger.show(TAG, "用户头像：" + tokenJson.optString("headimgurl"));
                        Logger.show(TAG, "用户id：" + tokenJson.optString("unionid"));

                        Intent intent = new Intent(WXEntryActivity.this, LoginActivity.class);
                        intent.putExtra("nickname", tokenJson.optString("nickname"));
                        intent.putExtra("headimgurl", tokenJson.optString("headimgurl"));
                        intent.putExtra("unionid", tokenJson.optString("unionid"));
                        startActivity(intent);

                        // Breaking rather than returning lets finish run after LoginActivity has
                        // started with the profile extras.
                        break;
                    default:
                        return;
                }

                finish();

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

    };

    /**
     * Performs one GET on a background thread and posts a Message tagged with requestCode to
     * handler, with the body in obj only on a 200 reply.
     */
    class HttpRequestThread extends Thread {
        String url;
        int requestCode;

        public HttpRequestThread(String url, int requestCode) {
            this.url = url;
            this.requestCode = requestCode;
        }

        public void run() {
            System.out.println();
            // 只记录地址部分，查询参数含有密钥和令牌
            int queryStart = url.indexOf('?');
            Logger.show(TAG, "url:" + (queryStart >= 0 ? url.substring(0, queryStart) : url));
            String resultStr = "";
            HttpURLConnection conn = null;
            Message msg = new Message();
            msg.what = requestCode;
            try {
                URL realUrl = new URL(url);
                conn = (HttpURLConnection) realUrl.openConnection();
                conn.setRequestMethod("GET");
                // Any other status, or an IOException, leaves obj null, which makes handler finish
                // the activity.
                if (conn.getResponseCode() == 200) {
                    InputStream is = conn.getInputStream();
                    InputStreamReader isr = new InputStreamReader(is);
                    BufferedReader br = new BufferedReader(isr);
                    try {
                        String temp = null;
                        while ((temp = br.readLine()) != null) {
                            // Each line gets a trailing newline, so the body ends with one; JSON
                            // parsing ignores that whitespace.
                            resultStr += temp + "\n";
                        }
                    } finally {
                        br.close();
                    }
                    Logger.show(TAG, "get方法取回内容长度：" + resultStr.length());

                    msg.obj = resultStr;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            handler.sendMessage(msg);

        }
    }
}
