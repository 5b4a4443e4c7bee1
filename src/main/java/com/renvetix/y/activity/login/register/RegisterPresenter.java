/*
 * Network side of sign-up. checkAccountAvailable either rejects the account or has the activity
 * request permissions, and a grant of those leads to sendVerificationCode; register chains into
 * login and then into loadUserInfo. Results are written straight into RegisterActivity's btCode
 * and codeTimer. After the chain completes, the token and user id are in preferences, the fetched
 * user is the only row in the local user table, and MainActivity is open on a cleared task.
 */
package com.renvetix.y.activity.login.register;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.LogUtils;
import com.elrorel.sunshinelibrary.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.renvetix.y.R;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.activity.login.LoginActivity;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.LoginBean;
import com.renvetix.y.bean.UserBean;
import com.valtalia.library.constant.Constant;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.PreferencesUtils;
import com.valtalia.library.utils.ToastUtils;

/**
 * 注册Presenter
 */
public class RegisterPresenter extends BasePresenter<RegisterActivity> {

    /**
     * 加载用户的数据
     *
     * @param userId
     */
    void loadUserInfo(int userId) {
        // Last step, run after login has stored the token and user id.
        ApiRequests.getUserInfo(userId).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onFail(String result) {
                // "4002" adds a toast. Every failure then reaches the base handler too.
                if (!TextUtils.isEmpty(result)) {
                    if (result.equals("4002")) {
                        ToastUtils.show(getView().getString(R.string.accout_dose_not_exist));
                    }
                }
                super.onFail(result);
            }

            @Override
            public void onSuccess(String response) {
                // The user table is emptied before the insert, so only the fetched user remains.
                // The user id is then saved under LOGIN_ACCOUNT.
                Gson gson = new Gson();
                //json映射为实体
                UserBean userBean = gson.fromJson(response, UserBean.class);
                LogUtils.d(LoginActivity.class.getSimpleName(), userBean.toString());
                //先删除已有用户数据
                App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
                //将数据存入数据库
                App.getInstance().getDaoSession().getUserBeanDao().insert(userBean);
                //保存登录账号
                PreferenceUtils.putString(getView().getApplicationContext(), "LOGIN_ACCOUNT", userBean.getUserId());
                //跳到主界面
                IntentUtils.startActivityClearTask(getView(), MainActivity.class);
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param mobileOrEmail
     */
    public void sendVerificationCode(String mobileOrEmail) {
        // Each failure path re-enables btCode, which checkAccountAvailable disabled. Success
        // instead hands control to the countdown.
        ApiRequests.requestCode(mobileOrEmail).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show(getView().getString(R.string.verification_code_sent_failed));
                getView().btCode.setFocusable(true);
                getView().btCode.setClickable(true);
            }

            @Override
            public void onFail(String result) {
                // Unlike onError, this does not call the base handler. "1004" gets its own message
                // and other codes get the generic one; an empty result shows no toast but still
                // re-enables the button.
                if (!TextUtils.isEmpty(result)) {
                    if (result.equals("1004")) {
                        ToastUtils.show(getView().getString(R.string.error_msg_max));
                    } else {
                        ToastUtils.show(getView().getString(R.string.verification_code_sent_failed));
                    }
                }
                getView().btCode.setFocusable(true);
                getView().btCode.setClickable(true);
            }

            @Override
            public void onSuccess(String response) {
                getView().codeTimer.start();
            }
        });
    }

    /**
     * 登陆第一步，获取token
     *
     * @param mobileOrEmail
     * @param password
     */
    public void login(String mobileOrEmail, String password) {
        // Signs in with the credentials that were just registered.
        ApiRequests.loginByPassword2(mobileOrEmail, password).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                // An empty token or user id 0 ends the chain with nothing stored.
                if (TextUtils.isEmpty(loginBean.getToken()) || loginBean.getUserId() == 0)
                    return;
                //去请求用户详细信息
                Log.e(LoginActivity.class.getSimpleName(), "token received");
                //保存token到本地
                PreferencesUtils.putString(Constant.TOKEN, loginBean.getToken());
                //保存用户userId到本地
                PreferencesUtils.putInt(Constant.USERID, loginBean.getUserId());
                //加载用户的数据
                loadUserInfo(loginBean.getUserId());
            }
        });
    }

    /**
     * 注册接口
     *
     * @param mobileOrEmail
     * @param password
     * @param verificationCode
     */
    public void register(String mobileOrEmail, String password, String verificationCode) {
        // Success goes straight to login with the same account and password.
        ApiRequests.register2(mobileOrEmail, password, verificationCode).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String response) {
                //注册成功之后自动登录
                login(mobileOrEmail, password);
            }
        });
    }

    /**
     * 是否绑定账号
     *
     * @param mobileOrEmail
     */
    public void checkAccountAvailable(String mobileOrEmail) {
        // Only onFail acts. A successful response does nothing, so no code is sent on that path.
        ApiRequests.userIsExist2(mobileOrEmail).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onFail(String result) {
                if (!TextUtils.isEmpty(result)){
                    // "4002" is the path that leads to a code. The button is disabled, permissions
                    // are requested with request code 100, and
                    // RegisterActivity.onPermissionGranted sends the code.
                    if (result.equals("4002")){
                        getView().btCode.setFocusable(false);
                        getView().btCode.setClickable(false);
                        getView().requestPermission(
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.CAMERA}, 100);
                    }else {
                        // Any other non-empty code shows the account_already_exists toast and then
                        // the base handling. An empty result is ignored.
                        ToastUtils.show(getView().getString(R.string.account_already_exists));
                        super.onFail(result);
                    }
                }

            }
            @Override
            public void onSuccess(String response) {

            }
        });
    }
}
