/*
 * Runs a four-digit PIN pad that either checks a PIN or sets a new one, and returns the outcome to
 * the calling screen. loadIntentData reads the mode ("type") and "mac" extras, then loads the
 * stored PIN whose key is the mac followed by the user id. Each digit tap goes to onViewClicked,
 * which appends to enteredPassword and redraws the four rings through updatePwdDots. At four
 * digits, mode 0 compares against the stored PIN, while modes 1 and 2 take a PIN twice and save it
 * only when both entries match.
 */
package com.renvetix.y.activity.lock.safe;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.PreferenceUtils;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.valtalia.library.utils.ToastUtils;

/**
 * 密码锁屏幕
 */

public class PasswordNumberActivity extends BaseActivity {

    @BindView(R.id.tv_pwd_frist)
    TextView tvPwdFrist;
    @BindView(R.id.tv_pwd_second)
    TextView tvPwdSecond;
    @BindView(R.id.tv_pwd_third)
    TextView tvPwdThird;
    @BindView(R.id.tv_pwd_fourth)
    TextView tvPwdFourth;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Mode chosen by the caller: 0 checks the PIN, 1 takes the first entry of a new PIN, 2 takes
     * the confirming entry; onViewClicked moves between 1 and 2.
     */
    private int pwdType;
    /**
     * PIN read from preferences for this mac and user; mode 0 compares input against it.
     */
    private String savedPassword = "";
    private String firstPassword = "";
    private String secondPassword = "";
    private String mac = "";
    /**
     * Digits typed so far; its length drives the rings and decides when a full PIN is evaluated.
     */
    private StringBuffer enteredPassword = new StringBuffer();

    private void loadIntentData() {
        pwdType = getIntent().getIntExtra("type", 0);
        mac = getIntent().getStringExtra("mac");
        // The key is the mac string with the user id appended, so mac "m" and id 7 give "m7". The
        // same key is written when a new PIN is confirmed, so each user keeps a separate PIN per
        // device.
        savedPassword = PreferenceUtils.getString(this, mac + Integer.toString(App.getInstance().getUserBean().getId()));
        // Mode 0 asks for the existing PIN; every other mode asks the user to set one.
        tvHint.setText(getString(pwdType == 0 ? R.string.please_enter_password : R.string.please_set_unlock_pwd));
    }

    /**
     * Fills the first n rings, where n is the number of digits typed, and clears the rest. With
     * two digits, the first two rings are black and the last two are plain. It is called after
     * every change to enteredPassword.
     */
    private void updatePwdDots() {
        if (enteredPassword.length() >= 1) tvPwdFrist.setBackgroundResource(R.drawable.icon_ring_bg_black);
        else tvPwdFrist.setBackgroundResource(R.drawable.icon_ring_bg);
        if (enteredPassword.length() >= 2) tvPwdSecond.setBackgroundResource(R.drawable.icon_ring_bg_black);
        else tvPwdSecond.setBackgroundResource(R.drawable.icon_ring_bg);
        if (enteredPassword.length() >= 3) tvPwdThird.setBackgroundResource(R.drawable.icon_ring_bg_black);
        else tvPwdThird.setBackgroundResource(R.drawable.icon_ring_bg);
        if (enteredPassword.length() >= 4) tvPwdFourth.setBackgroundResource(R.drawable.icon_ring_bg_black);
        else tvPwdFourth.setBackgroundResource(R.drawable.icon_ring_bg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_number;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        loadIntentData();
    }

    @OnClick({R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_six, R.id.tv_eight, R.id
            .tv_five, R.id.tv_seven, R.id.tv_nine})
    public void onViewClicked(View view) {
        // Input stops growing once more than four digits are held.
        if (enteredPassword.length() > 4) return;
        switch (view.getId()) {
            case R.id.tv_one:
                enteredPassword.append("1");
                break;
            case R.id.tv_two:
                enteredPassword.append("2");
                break;
            case R.id.tv_three:
                enteredPassword.append("3");
                break;
            case R.id.tv_four:
                enteredPassword.append("4");
                break;
            case R.id.tv_five:
                enteredPassword.append("5");
                break;
            case R.id.tv_six:
                enteredPassword.append("6");
                break;
            case R.id.tv_seven:
                enteredPassword.append("7");
                break;
            case R.id.tv_eight:
                enteredPassword.append("8");
                break;
            case R.id.tv_nine:
                enteredPassword.append("9");
                break;
            case R.id.tv_zero:
                enteredPassword.append("0");
                break;
        }
        updatePwdDots();
        // A PIN is evaluated only at exactly four digits.
        if (enteredPassword.length() == 4) {
            Log.e(PasswordNumberActivity.class.getSimpleName(), "type:" + pwdType);
            Intent intent;
            switch (pwdType) {
                case 0:
                    // On a wrong PIN the digits are cleared and the user stays on this screen.
                    // Only a match falls through to finish with a success result.
                    if (savedPassword.equals(enteredPassword.toString())) {
                        intent = new Intent();
                    } else {
                        enteredPassword.delete(0, 4);
                        updatePwdDots();
                        ToastUtils.show(R.string.pwd_error_agein_enter);
                        return;
                    }
                    break;
                case 1:
                    // First entry of a new PIN: keep it, clear the pad, and switch to mode 2 so
                    // the next four digits are treated as the confirmation.
                    firstPassword = enteredPassword.toString();
                    enteredPassword.delete(0, enteredPassword.length());
                    tvHint.setText(getString(R.string.pwd_again));
                    updatePwdDots();
                    pwdType = 2;
                    return;
                case 2:
                    secondPassword = enteredPassword.toString();
                    // Example: the user enters 1234 and then 1234, so the PIN is saved and the
                    // screen finishes with type 2. If the user enters 1234 and then 5678, the mode
                    // goes back to 1 and both entries must be typed again.
                    if (firstPassword.equals(secondPassword)) {
                        PreferenceUtils.putString(this, this.mac + Integer.toString(App.getInstance().getUserBean().getId
                                ()), secondPassword);
                        intent = new Intent();
                    } else {
                        pwdType = 1;
                        tvHint.setText(getString(R.string.please_again_set_password));
                        enteredPassword.delete(0, enteredPassword.length());
                        updatePwdDots();
                        ToastUtils.show(getString(R.string.two_pwd_is_not_same));
                        return;
                    }
                    break;
                default:
                    // Any mode other than 0, 1 or 2 leaves the four digits in place and does
                    // nothing more.
                    return;
            }
            // The returned type is the mode at the moment of success: 0 after a check and 2 after
            // a new PIN is saved.
            intent.putExtra("type", pwdType);
            intent.putExtra("result", true);
            setResult(RESULT_OK, intent);
            IntentUtils.finishActivity(this);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onTvCancelClicked() {
        // Cancel also reports RESULT_OK, so the caller must read the "result" extra, which is
        // false here, to tell that the user backed out.
        Intent intent = new Intent();
        intent.putExtra("type", pwdType);
        intent.putExtra("result", false);
        setResult(RESULT_OK, intent);
        IntentUtils.finishActivity(this);
    }

    @OnClick(R.id.tv_delete)
    public void onTvDeleteClicked() {
        // Removes the last digit; nothing happens when the pad is empty.
        if (enteredPassword.length() != 0) {
            enteredPassword.delete(enteredPassword.length() - 1, enteredPassword.length());
            updatePwdDots();
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves the same as cancel: a false "result" together with the current mode.
        Intent intent = new Intent();
        intent.putExtra("type", pwdType);
        intent.putExtra("result", false);
        setResult(RESULT_OK, intent);
        IntentUtils.finishActivity(this);
    }
}
