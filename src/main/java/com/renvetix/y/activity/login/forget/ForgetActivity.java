/*
 * Password-reset screen. The code button validates the typed account and asks
 * ForgetPresenter.checkAccount about it; when that leads to a permission request and the
 * permissions are granted, the code is sent and a 60-second countdown runs on the button. The
 * submit button validates the account, password and code, then calls resetPassword. The presenter
 * writes directly into btCode and codeTimer, so those fields are state shared with it. account
 * must be stored by onBtCodeClicked before onPermissionGranted reads it.
 */
package com.renvetix.y.activity.login.forget;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.RegexUtils;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.app.utils.DateFormats;
import com.renvetix.app.utils.LockTypeUtils;
import com.renvetix.main.view.EditText_PassWordDisplay;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

/**
 * 忘记密码
 */
@RequiresPresenter(ForgetPresenter.class)
public class ForgetActivity extends BaseActivity<ForgetPresenter> {

    @BindView(R.id.txt_account)
    EditText txt_account;
    @BindView(R.id.text_code)
    EditText textCode;
    @BindView(R.id.bt_code)
    TextView btCode;
    @BindView(R.id.txt_password)
    EditText_PassWordDisplay txt_password;
    @BindView(R.id.linear_get_code)
    LinearLayout linearGetCode;
    @BindView(R.id.btn_login)
    Button btn_login;

    /**
     * These hold the last values read from the inputs. account is also read by
     * onPermissionGranted, so there it holds whatever the last onBtCodeClicked stored.
     */
    private String account = "";
    private String password = "";
    private String verifyCode = "";
    /**
     * Public because ForgetPresenter starts it after a successful code request. It is created
     * once, in initViews.
     */
    public ForgetCodeTimer codeTimer;

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // The code is sent only when all four permissions are held. The request code itself is not
        // inspected.
        if (checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA})) {
            getPresenter().sendVerificationCode(account);
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        // On denial the app's settings screen is opened and no code is sent.
        IntentUtils.openAppSettings(this);
    }

    private void createCodeTimer() {
        // 60000 ms in total with a tick every 1000 ms, which gives about 60 one-second label
        // updates on btCode.
        codeTimer = new ForgetCodeTimer(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // btCode after the activity is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    private void initPushService() {
        txt_account.setHintTextColor(getResources().getColor(R.color.text_gray));
        txt_password.setHintTextColor(getResources().getColor(R.color.text_gray));
        textCode.setHintTextColor(getResources().getColor(R.color.text_gray));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setToolBarInfo("", true);
        initPushService();
        // The timer must exist before any presenter callback can call codeTimer.start().
        createCodeTimer();
    }

    @OnClick(R.id.bt_code)
    public void onBtCodeClicked() {
        account = txt_account.getText().toString().trim();
        // An empty account stops here with a toast, before any format check or network call.
        if (DateFormats.isAnyEmpty(account)) {
            ToastUtils.show(getString(R.string.account_not_empty));
            return;
        }

        // An account passes if it matches either the mobile or the email pattern.
        if (!RegexUtils.isMobile(account) && !RegexUtils.isEmail(account)) {
            ToastUtils.show(getString(R.string.please_enter_correct_account));
            return;
        }
        getPresenter().checkAccount(account);
    }

    @OnClick(R.id.btn_login)
    public void onSignInClicked() {
        account = txt_account.getText().toString().trim();
        password = txt_password.getText().toString().trim();
        verifyCode = textCode.getText().toString().trim();

        // The checks run in order and stop at the first failure, so each tap shows at most one
        // toast.
        if (DateFormats.isAnyEmpty(account, password, verifyCode)) {
            ToastUtils.show(getString(R.string.account_verification_pwd_not_empty));
            return;
        }
        if (!RegexUtils.isMobile(account) && !RegexUtils.isEmail(account)) {
            ToastUtils.show(getString(R.string.please_enter_correct_account));
            return;
        }

        // Length is measured after trim, so "  abcde " counts as 5 and is rejected, while 6 to 15
        // characters pass.
        if (password.length() < 6 || password.length() > 15) {
            ToastUtils.show(getString(R.string.please_ento_6to15_pwd));
            return;
        } else if (password.contains(" ")) {
            ToastUtils.show(getString(R.string.pwd_not_contain_spaces));
            return;
        } else if (!LockTypeUtils.isAlphanumeric(password)) {
            ToastUtils.show(getString(R.string.pwd_not_contain_special_characters));
            return;
        }
        getPresenter().resetPassword(account, password, verifyCode);
    }


    /**
     * Drives the code button's label and enabled state. As an inner class it can reach btCode and
     * getString.
     */
    class ForgetCodeTimer extends CountDownTimer {

        public ForgetCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btCode.setText(getString(R.string.get_it_again));
            btCode.setClickable(true);
            btCode.setFocusable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds left, e.g. 42500 ms shows 42 followed by the
            // retry text. The button is disabled on every tick.
            btCode.setText((millisUntilFinished / 1000) + getString(R.string.retry_after_seconds));
            btCode.setClickable(false);
            btCode.setFocusable(false);
        }
    }
}
