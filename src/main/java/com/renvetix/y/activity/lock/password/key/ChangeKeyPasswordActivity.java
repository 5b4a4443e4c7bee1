/*
 * Lets the user key in a new four-digit code from buttons 1 to 4 and sends it over the BLE link.
 * Digit buttons append to the password string and mirror it into four underlined TextViews, delete
 * trims the last digit and repaints the rest with 0, and commit is enabled only at four digits.
 * onBtCommit shows a loading dialog and sends the text of the four views. onSetResult closes that
 * dialog and either leaves the screen or reports failure, and back is refused while the dialog is
 * held.
 */
package com.renvetix.y.activity.lock.password.key;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.DialogUtils;
import com.renvetix.blelibrary.BleFacade;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseBleActivity;
import com.valtalia.library.utils.ToastUtils;

public class ChangeKeyPasswordActivity extends BaseBleActivity {

    @BindView(R.id.txt_key_password_1)
    TextView txt_key_password_1;
    @BindView(R.id.txt_key_password_2)
    TextView txt_key_password_2;
    @BindView(R.id.txt_key_password_3)
    TextView txt_key_password_3;
    @BindView(R.id.txt_key_password_4)
    TextView txt_key_password_4;
    /**
     * Holds the four digit views in display order, filled in initViews; index i shows character i
     * of password.
     */
    TextView[] passwordViews;

    /**
     * Held from onBtCommit until onSetResult clears it; onBackPressed refuses to leave while it is
     * non-null.
     */
    private Dialog progressDialog;
    @BindView(R.id.bt_commit)
    Button btCommit;
    /**
     * Digits entered so far, from 0 to 4 characters, each one of 1 to 4; this decides which views
     * get a digit.
     */
    String password = "";

    /**
     * Sets the toolbar title with back navigation and starts with commit disabled, since no digits
     * are entered yet.
     */
    private void showPermissionDialog() {

        setToolBarInfo(getString(R.string.password_change), true);

        btCommit.setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_key_password;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Runs first so the commit button is disabled before any digit can be typed.
        showPermissionDialog();

        passwordViews = new TextView[4];
        passwordViews[0] = txt_key_password_1;
        passwordViews[1] = txt_key_password_2;
        passwordViews[2] = txt_key_password_3;
        passwordViews[3] = txt_key_password_4;
        for (int i = 0; i < passwordViews.length; i++) {
            passwordViews[i].setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            passwordViews[i].getPaint().setAntiAlias(true);//抗锯齿
        }
    }

    /**
     * Overrides the base class result hook for the send in onBtCommit; the dialog is dismissed and
     * nulled first, so back navigation works again whatever the outcome.
     */
    @Override
    public void onSetResult(boolean isSuccess, int pos) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (isSuccess) {
            ToastUtils.show(getString(R.string.successfully_modified));
            backActivity();
        } else {
            ToastUtils.show(getString(R.string.reset_password_failed));
        }
    }

    @Override
    public void onBackPressed() {
        if (progressDialog != null) {
            ToastUtils.show(getString(R.string.changing_open_pwd_please_exit_later));
            return;
        }

        backActivity();
    }

    @OnClick(R.id.bt_commit)
    public void onBtCommit() {
        // Both the network and BLE checks run before the dialog appears, so a refused commit
        // leaves no dialog behind.
        if (!isNetworkAvailable(this)) {
            ToastUtils.show(getString(R.string.network_poor_state));
            return;
        }

        if (!isBleConnected()) {
            ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
            return;
        }

        // The dialog is created once and reused if one is still held.
        if (progressDialog == null)
            progressDialog = DialogUtils.createLoadingDialog(this, "");
        progressDialog.show();

        // Builds the command from the views' text rather than from the password field; with 3, 1,
        // 4, 2 entered, the string sent is 3142.
        String cmd = "";
        for (int i = 0; i < passwordViews.length; i++) {
            cmd += passwordViews[i].getText();
        }

        if (isBleConnected()){
            BleFacade.sendStringData(cmd);
        }
    }

    @OnClick({R.id.btn_set_password_1, R.id.btn_set_password_2, R.id.btn_set_password_3, R.id.btn_set_password_4})
    void onPasswordChange(View view) {

        // Ignores presses once four digits are in, so the string never outgrows the four views and
        // the charAt loop stays in range.
        if (password.length() == 4)
            return;

        switch (view.getId()) {
            case R.id.btn_set_password_1:

                password += "1";
                break;
            case R.id.btn_set_password_2:

                password += "2";
                break;
            case R.id.btn_set_password_3:

                password += "3";
                break;
            case R.id.btn_set_password_4:

                password += "4";
                break;
        }

        // Only positions that have a digit are rewritten; later views keep their current text.
        for (int i = 0; i < password.length(); i++) {
            passwordViews[i].setText("" + password.charAt(i));
        }

        // Commit is enabled only at exactly four digits.
        if (password.length() == 4) {
            btCommit.setEnabled(true);
        } else {
            btCommit.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_set_password_delete)
    void onPasswordDelete(View view) {
        // Nothing to delete when the password is empty.
        if (password.length() == 0)
            return;

        password = password.substring(0, password.length() - 1);

        // Every view is reset to 0 before refilling, which clears the removed digit: 3142 becomes
        // 314 and shows 3, 1, 4, 0.
        for (int i = 0; i < passwordViews.length; i++) {
            passwordViews[i].setText("0");
        }

        for (int i = 0; i < password.length(); i++) {
            passwordViews[i].setText("" + password.charAt(i));
        }

        // After a delete fewer than four digits remain, so commit is disabled here without
        // checking the length.
        btCommit.setEnabled(false);
    }
}
