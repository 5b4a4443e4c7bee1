/*
 * Screen that manages a lock's fingerprints over BLE, with check, register and reset buttons. Each
 * button first checks the BLE connection. Results come back through callbacks overridden from
 * BaseBleActivity. They update the count label and the cached fingerprintCount, which decides
 * whether registration may start. onResume asks the lock for info each time the screen returns
 * while connected.
 */
package com.renvetix.y.activity.lock.fingerprint;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.blelibrary.BleFacade;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseBleActivity;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.utils.ToastUtils;

public class FingerprintSettingActivity extends BaseBleActivity {
    @BindView(R.id.bt_register_zw)
    Button btRegisterZw;
    @BindView(R.id.bt_query_number)
    Button btQueryNumber;
    @BindView(R.id.bt_reset_zw)
    Button btResetZw;
    @BindView(R.id.tv_current_finger_number)
    TextView tvCurrentFingerNumber;
    private String lockId;
    /**
     * Stays 0 until a count callback arrives, so registration is allowed before the lock has
     * reported its count.
     */
    private int fingerprintCount = 0;

    /**
     * Only sets the toolbar title; no dialog is shown.
     */
    private void showPermissionDialog() {
        setToolBarInfo(getString(R.string.enter_lock_fingerprint), true);
    }

    @Override
    public void onFingerprintCountChanged(int count) {
        fingerprintCount = count;
        // The label is the resource text followed by the number, for example count 3 appends "3".
        tvCurrentFingerNumber.setText(getString(R.string.fingerprint_number) + Integer.toString(count));
    }

    @Override
    public void onRegisterResult(boolean result, int index) {
        // On success, opens AddFingerprintActivity with the lock id under "lockId"; a failure does
        // nothing, and index is not used.
        if (result) {
            Bundle bundle = new Bundle();
            bundle.putString("lockId", lockId);
            IntentUtils.startActivity(this, AddFingerprintActivity.class, bundle);
        }
    }

    @Override
    public void onResetResult(boolean result, int data) {
        if (!result) {
            ToastUtils.show(getString(R.string.reset_failure));
            return;
        }

        ToastUtils.show(getString(R.string.reset_succeed));
        // Label and cache are reset locally without asking the lock again.
        tvCurrentFingerNumber.setText(getString(R.string.fingerprint_number) + "0");
        fingerprintCount=0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fingerprint_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Read from the "lockId" extra; if the caller omitted it, null is passed on to
        // AddFingerprintActivity.
        lockId = getIntent().getStringExtra("lockId");
        showPermissionDialog();
    }

    @OnClick(R.id.bt_check_zw)
    public void onBtCheckZwClicked() {
        if (!isBleConnected()) {
            ToastUtils.show(getString(R.string.ble_not_connect_please_connected));

            return;
        }

        // Sends a version request to the lock.
        BleFacade.sendGetVersion();
    }

    @OnClick(R.id.bt_register_zw)
    public void onBtRegisterZwClicked() {
        if (!isBleConnected()) {
            ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
            return;
        }

        // a lock holds at most 15 fingerprints
        if (fingerprintCount < 15 ) {
            // Example: with a count of 14 the request is sent; with 15 the limit tip is shown
            // instead.
            BleFacade.sendUnlock();
        } else {
            DialogHelper.showTip(FingerprintSettingActivity.this, getString(R.string.fingerprint_upper_limit));
        }
    }

    @OnClick(R.id.bt_reset_zw)
    public void onBtResetZwClicked() {
        if (!isBleConnected()) {
            ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
            return;
        }

        // The reset command is sent only after the user confirms in the dialog.
        DialogHelper.showSingleButton(FingerprintSettingActivity.this, getString(R.string.is_reset_fingerprint), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleFacade.sendLockAll();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume while connected, so returning from another screen asks the lock
        // again.
        if (isBleConnected()) {
            BleFacade.sendGetInfo();
        }
    }

    @Override
    public void onCheckResult(boolean result, int val) {

        // loadingDialog comes from the base class; clearing it after dismissing stops a later
        // result from dismissing it twice.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;

        }
        ToastUtils.show(getString(result ? R.string.check_success : R.string.check_fail));
    }
}
