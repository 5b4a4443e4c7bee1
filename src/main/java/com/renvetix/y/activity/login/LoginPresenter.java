/*
 * Performs the network side of login for LoginActivity. Password and third-party login each
 * request a token, store the token and user id in preferences, then call fetchUserInfo, whose
 * parsed user goes to the activity's onLoginSuccess. Password login saves the account for the next
 * prefill, while third-party login stores an empty account.
 */
package com.renvetix.y.activity.login;

import android.text.TextUtils;
import android.util.Log;

import com.elrorel.sunshinelibrary.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.bean.LoginBean;
import com.renvetix.y.bean.UserBean;
import com.valtalia.library.constant.Constant;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.PreferencesUtils;
import com.valtalia.library.utils.ToastUtils;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

public class LoginPresenter extends BasePresenter<LoginActivity> {


    /**
     * Last step of every login; the response is parsed as UserBean and passed to the view.
     */
    void fetchUserInfo(int userId) {
        ApiRequests.getUserInfo(userId)
                .subscribe(new BaseSubscriber<String>(getView(), true) {

                    @Override
                    public void onFail(String code) {
                        // Runs the shared failure handling first, then adds a toast only for code
                        // 4002; other codes get the shared handling alone.
                        super.onFail(code);
                        if (!TextUtils.isEmpty(code)) {
                            if (code.equals("4002")) {//电话号码未注册
                                ToastUtils.show(LoginPresenter.this.getView().getString(R.string.accout_dose_not_exist));
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        UserBean userBean = new Gson().fromJson(response, UserBean.class);
                        LoginPresenter.this.getView().onLoginSuccess(userBean);
                    }
                });
    }

    /**
     * 第三方登陆
     *
     * @param account
     * @param type
     */
    public void loginThirdParty(String account, int type, String openId, String headimgurl, String nickname) {
        try {
            // The sign is Base64 of the account followed by the type: account "abc" with type 7
            // gives "abc7", which encodes to "YWJjNw==".
            String sign = new String(Base64.encodeBase64((account + type).getBytes()), "UTF-8");
            ApiRequests.loginByOther2(account, type, openId, headimgurl, nickname, sign)
                    .subscribe(new BaseSubscriber<String>(getView(), true) {
                        @Override
                        public void onSuccess(String response) {
                            LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                            // A response without a token or with user id 0 ends the flow quietly,
                            // with nothing saved and no message.
                            if (TextUtils.isEmpty(loginBean.getToken()) || loginBean.getUserId() == 0) {
                                return;
                            }
                            Log.e(LoginActivity.class.getSimpleName(), "token received");
                            // Token and user id are saved before fetchUserInfo, which is given the
                            // same user id.
                            PreferencesUtils.putString(Constant.TOKEN, loginBean.getToken());
                            PreferencesUtils.putInt(Constant.USERID, loginBean.getUserId());
                            // An empty account is stored so the login form shows no prefill after
                            // a third-party login.
                            PreferenceUtils.putString(LoginPresenter.this.getView().getApplicationContext(),
                                    "LOGIN_ACCOUNT", "");
                            fetchUserInfo(loginBean.getUserId());
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // An encoding failure only prints the stack trace; the request is never sent.
            e.printStackTrace();
        }
    }

    /**
     * account is final because the subscriber saves it on success.
     */
    public void login(final String account, String password) {
        ApiRequests.loginByPassword2(account, password)
                .subscribe(new BaseSubscriber<String>(getView(), true) {
                    @Override
                    public void onSuccess(String response) {
                        LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                        // Same guard as third-party login: no token or user id 0 stops here.
                        if (TextUtils.isEmpty(loginBean.getToken()) || loginBean.getUserId() == 0) {
                            return;
                        }
                        Log.e(LoginActivity.class.getSimpleName(), "token received");
                        PreferencesUtils.putString(Constant.TOKEN, loginBean.getToken());
                        PreferencesUtils.putInt(Constant.USERID, loginBean.getUserId());
                        // Unlike third-party login, the typed account is saved so the next start
                        // fills it in.
                        PreferenceUtils.putString(LoginPresenter.this.getView().getApplicationContext(),
                                "LOGIN_ACCOUNT", account);
                        fetchUserInfo(loginBean.getUserId());
                    }
                });
    }

}
