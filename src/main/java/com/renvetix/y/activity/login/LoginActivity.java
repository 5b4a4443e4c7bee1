/*
 * Runs the login screen: it prefills the last saved account, checks typed credentials, and starts
 * password, Facebook or WeChat sign-in, each of which calls LoginPresenter and, on success, comes
 * back through onLoginSuccess. initViews calls initPushService, which first sets up the Facebook
 * callback manager and profile tracker, then checks for Bluetooth LE and fills the form. The
 * Facebook flow depends on onActivityResult forwarding results to callbackManager, and the app
 * login itself starts in the profile tracker once a new profile appears. WeChat results are read
 * from intents that reach onNewIntent. onLoginSuccess replaces the locally stored user and related
 * tables before opening MainActivity.
 */
package com.renvetix.y.activity.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.LogUtils;
import com.elrorel.sunshinelibrary.utils.PreferenceUtils;
import com.elrorel.sunshinelibrary.utils.ValidateUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.activity.login.forget.ForgetActivity;
import com.renvetix.y.activity.login.register.RegisterActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.base.BaseH5Activity;
import com.renvetix.y.bean.UserBean;
import com.renvetix.app.utils.DateFormats;
import com.renvetix.main.view.DialogHelper;
import com.renvetix.main.view.EditText_PassWordDisplay;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ActManager;
import com.valtalia.library.utils.ToastUtils;

import java.util.Arrays;

@RequiresPresenter(LoginPresenter.class)
public class LoginActivity extends BaseActivity<LoginPresenter> {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.txt_account)
    EditText txt_account;
    @BindView(R.id.txt_password)
    EditText_PassWordDisplay txt_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_login_facebook)
    LinearLayout btn_login_facebook;

    /**
     * Created in showPermissionDialog during initViews; onActivityResult uses it directly, so it
     * has to exist before any result arrives.
     */
    CallbackManager callbackManager;
    /**
     * Its constructor starts tracking; onDestroy stops it.
     */
    ProfileTracker profileTracker;

    private void initPushService() {

        // Must run first so callbackManager and profileTracker exist before any click or activity
        // result uses them.
        showPermissionDialog();
        // The alert doesn't block: the rest of the setup still runs, and only the alert's button
        // closes every activity through ActManager.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            /*若手机不支持低功耗蓝牙，无法操作*/
            DialogHelper.showAlert(this, getString(R.string.not_support_low_power_ble),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActManager.getAppManager().finishAllActivity();
                        }
                    });
        }
        // The stored account is whatever the last login saved; after a third-party login it is an
        // empty string, so the field stays blank.
        txt_account.setText(PreferenceUtils.getString(getApplicationContext(), "LOGIN_ACCOUNT"));
        // With an account already filled in, focus goes straight to the password field.
        if (!TextUtils.isEmpty(PreferenceUtils.getString(getApplicationContext(), "LOGIN_ACCOUNT"))) {
            txt_password.setFocusable(true);
            txt_password.setFocusableInTouchMode(true);
            txt_password.requestFocus();
        }
        // Built as HTML so only the agreement label gets its own colour; tapping the line opens
        // onTvProtocol.
        tvProtocol.setText(Html.fromHtml(getString(R.string.logining_is_agree) + "<font color='#007EFF'> " + getString(R.string.user_agreement) + "</font>"));
    }

    /**
     * Registers a Facebook login callback that only logs, and creates the profile tracker that
     * actually starts the app login.
     */
    private void showPermissionDialog() {
        callbackManager = CallbackManager.Factory.create();
        // Callback registration
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onCancel() {
                        LogUtils.log(TAG, "facebook cancel");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        LogUtils.d(TAG, "facebook Error:" + e.toString());
                    }

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        LogUtils.log(TAG, "facebook success");
                    }
                });
        // A profile change, not the login callback, drives the app login; a null currentProfile,
        // as after logOut, is ignored.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                if (currentProfile != null) {
                    LogUtils.d(TAG, "facebook user name:" + currentProfile.getName());
                    LogUtils.d(TAG, "facebook FirstName:" + currentProfile.getFirstName());
                    LogUtils.d(TAG, "facebook getMiddleName:" + currentProfile.getMiddleName());
                    LogUtils.d(TAG, "facebook getLastName:" + currentProfile.getLastName());
                    LogUtils.d(TAG, "facebook getId:" + currentProfile.getId());
                    LogUtils.d(TAG, "facebook getLinkUri:" + currentProfile.getLinkUri().toString());
                    LogUtils.d(TAG, "facebook getProfilePictureUri:" + currentProfile.getProfilePictureUri(200, 200).toString());
                    // The Facebook user id serves as both account and openId, with type 7 and a
                    // 200x200 picture URL; the presenter signs account plus type.
                    getPresenter().loginThirdParty(currentProfile.getId(),
                            7,
                            currentProfile.getId(),
                            currentProfile.getProfilePictureUri(200, 200).toString(),
                            currentProfile.getName());
                }
            }
        };
    }

    /**
     * Called by the presenter once the user info request succeeds.
     */
    public void onLoginSuccess(UserBean bean) {
        LogUtils.d(LoginActivity.class.getSimpleName(), bean.toString());
        // 保存用户信息
        App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
        App.getInstance().getDaoSession().getMessageBeanDao().deleteAll();
        App.getInstance().getDaoSession().getDeviceListBeanDao().deleteAll();
        App.getInstance().getDaoSession().getAddressBeanDao().deleteAll();
        // Tables are cleared before the insert so records from an earlier account don't remain
        // beside the new user.
        App.getInstance().getDaoSession().getUserBeanDao().insert(bean);
        // Finishing this activity keeps the back button from returning to the login form.
        IntentUtils.startActivityAndFinish(this, MainActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        initPushService();
    }


    @OnClick(R.id.btn_login)
    void signIn() {
        // Both values are trimmed, so a password of only spaces becomes an empty string here.
        String account = txt_account.getText().toString().trim();
        String pwd = txt_password.getText().toString().trim();
        if (DateFormats.isAnyEmpty(account, pwd)) {//账号密码为空
            ToastUtils.show(getString(R.string.account_pwd_not_empty));
            return;
        }
        // The account must pass as either a phone number or an email; one that matches neither
        // stops here with a toast.
        if (!ValidateUtils.isPhoneNumber(account) && !ValidateUtils.isEmail(account)) {
            ToastUtils.show(getString(R.string.please_enter_correct_account));
            return;
        }

        // Reached only after both checks pass; on success the presenter saves this account so the
        // next start prefills it.
        getPresenter().login(account, pwd);

    }

    // 使用facebook登录
    @OnClick(R.id.btn_login_facebook)
    void loginByFacebook() {
        // With a valid token, logging out first clears the current profile, so the new login sets
        // it again and the tracker reacts.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn) {
            LogUtils.d(TAG, "facebook 已登录 uid:" + accessToken.getUserId());
            LoginManager.getInstance().logOut();
        } else {
            LogUtils.d(TAG, "facebook 未登录");
        }
        // Requests only the public profile; the outcome arrives through onActivityResult and
        // callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    @OnClick(R.id.btn_login_wechat)
    void loginByWechat() {
        /**检测是否安装微信*/
        if (!App.getInstance().getWxApi().isWXAppInstalled()) {
            // Without the app the tap does nothing and no message is shown.
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The package name goes into the request as its state value.
        req.state = App.getInstance().getPackageName();
        App.getInstance().getWxApi().sendReq(req);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Facebook callbacks never run and the login never completes.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops profile updates so the tracker no longer calls the presenter after the screen is
        // gone.
        profileTracker.stopTracking();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extras carry the WeChat user fields; an intent without a non-empty unionid is
        // ignored.
        String nickname = intent.getStringExtra("nickname");
        String headimgurl = intent.getStringExtra("headimgurl");
        String unionid = intent.getStringExtra("unionid");
        if (!TextUtils.isEmpty(unionid)) {
            // unionid serves as both account and openId, with type 2.
            getPresenter().loginThirdParty(unionid, 2, unionid, headimgurl, nickname);
        }
    }

    @OnClick(R.id.tv_protocol)
    public void onTvProtocol() {
        Bundle bundle = new Bundle();
        bundle.putString("name", getString(R.string.user_agreement));
        // BaseH5Activity receives the page title under name and the page address under url.
        bundle.putString("url", "http://www.lockvendor.example/grapp/user.html");
        IntentUtils.startActivity(this, BaseH5Activity.class, bundle);
    }

    @OnClick(R.id.btn_forget)
    void setTvForget() {

        // Opens on top of this screen, which stays so the user can come back.
        IntentUtils.startActivity(this, ForgetActivity.class);
    }

    @OnClick(R.id.btn_register)
    void setTvRegister() {

        IntentUtils.startActivity(this, RegisterActivity.class);
    }
}
