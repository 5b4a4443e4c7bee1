package com.renvetix.y.activity.lock.fingerprint;

import android.content.Intent;
import android.os.Bundle;

import com.renvetix.y.R;
import com.renvetix.y.base.BaseBleActivity;
import com.valtalia.library.utils.ToastUtils;

/**
 * Opened once the lock is ready to take a new finger: asks for the finger to be put on the lock's
 * reader until the lock reports it stored (1103: the result code, then the fingerprint's number in
 * the lock, low byte first). The number goes back as "code" with RESULT_OK.
 */
public class AddFingerprintActivity extends BaseBleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_fingerprint_add;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setToolBarInfo(getString(R.string.enter_lock_fingerprint), true);
    }

    @Override
    public void onDataReceived(byte[] value, String recv) {
        if (!"1103".equals(recv)) {
            return;
        }
        if (value[3] == 0) {
            setResult(RESULT_OK, new Intent().putExtra("code", (value[4] & 0xFF) | (value[5] & 0xFF) << 8));
        } else {
            ToastUtils.show(getString(R.string.operation_fail_try_again));
        }
        finish();
    }
}
