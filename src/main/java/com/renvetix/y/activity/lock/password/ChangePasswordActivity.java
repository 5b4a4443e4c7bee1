/*
 * Lets the user set a new six-digit unlock password for a lock, changing the server record first
 * and then the lock over Bluetooth. The commit button sends the stored old password and the typed
 * new one to the presenter. When the lock answers through onPasswordChanged, success stores the
 * new password in BleConfig and closes the screen, while failure has the presenter write the old
 * stored password back to the server. While loadingDialog is non-null a change is in flight, which
 * blocks back navigation and makes a failed request repeat that write-back.
 */
package com.renvetix.y.activity.lock.password;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseBleActivity;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

@RequiresPresenter(ChangePasswordPresenter.class)
public class ChangePasswordActivity extends BaseBleActivity<ChangePasswordPresenter> {


    @BindView(R.id.txt_password)         EditText txt_password;
    @BindView(R.id.bt_commit)            Button   btCommit;

    /**
     * Lock identifier taken from the launching intent under "lockId"; every presenter call from
     * this screen passes it.
     */
    private String lockId;

    private void showPermissionDialog() {
        setToolBarInfo(getRsString(R.string.password_change), true);
        // Starts disabled so nothing can be committed until the field holds exactly six
        // characters.
        btCommit.setEnabled(false);
        lockId = getIntent().getStringExtra("lockId");
        txt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly six enables commit: five or seven characters both leave
                // the button disabled.
                if (s.length() == 6) {
                    btCommit.setEnabled(true);
                } else {
                    btCommit.setEnabled(false);

                }
            }
        });
    }


    @Override
    public void onBleConnected() {
        super.onBleConnected();
        // On each connection the server is sent the password currently stored in BleConfig.
        getPresenter().resetPassword(lockId, BleConfig.getInstance().getPassword());
    }


    @Override
    public void onRequestFailed(int resultCode) {
        super.onRequestFailed(resultCode);
        // A non-null loading dialog means a change was started, so a failed request falls back to
        // restoring the stored password on the server.
        if (loadingDialog != null) {
            getPresenter().resetPassword(lockId, BleConfig.getInstance().getPassword());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showPermissionDialog();
    }


    @Override
    public void onPasswordChanged(boolean isSuccess, int valueOrResultCode) {
        if (isSuccess) {
            hideLoading();
            final String password = txt_password.getText().toString().trim();
            // Stored only after the lock confirms, so until then BleConfig keeps the old password
            // that the write-back paths send.
            BleConfig.getInstance().setPassword(password);

            // Closing the screen and showing the toast wait 200 ms after the loading dialog is
            // hidden.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.finishActivity(ChangePasswordActivity.this);
                    ToastUtils.show(getString(R.string.successfully_modified));
                }
            }, 200);
        } else {
            // The lock refused the new password, so the server gets back the old one, which is
            // still the value in BleConfig.
            getPresenter().resetPassword(lockId, BleConfig.getInstance().getPassword());

        }
    }

    @Override
    public void onBackPressed() {
        if (loadingDialog != null) {
            ToastUtils.show(getString(R.string.changing_open_pwd_please_exit_later));
            return;
        }
        IntentUtils.finishActivity(this);
    }

    @OnClick(R.id.bt_commit)
    public void onBtCommit() {
        if (!isNetworkAvailable(this)) {
            ToastUtils.show(getString(R.string.network_poor_state));
            return;
        }

        if (!isBleConnected()) {
            ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
            return;
        }

        final String old = BleConfig.getInstance().getPassword();
        final String _new = txt_password.getText().toString().trim();
        // Loading is shown before the request, so loadingDialog is set for the whole change;
        // onBackPressed and onRequestFailed both check it.
        showLoading();
        getPresenter().updatePassword(lockId, old, _new);
    }
}
