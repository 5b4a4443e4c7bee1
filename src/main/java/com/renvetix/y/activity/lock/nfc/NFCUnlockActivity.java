/*
 * Writes a key to an NFC-V tag held to the phone. Foreground dispatch sends tag intents here while
 * tagScanEnabled is true. handleTag connects, and authenticateCard exchanges two commands with the
 * tag. On success it sets RESULT_OK and leaves after 500 ms. tagScanEnabled is set in initViews
 * and cleared after success, so later taps are ignored.
 */
package com.renvetix.y.activity.lock.nfc;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.os.Handler;

import com.elrorel.sunshinelibrary.utils.LogUtils;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;
import com.valtalia.library.utils.ToastUtils;

import java.io.IOException;

public class NFCUnlockActivity extends BaseActivity {
    private String logTag = NFCUnlockActivity.class.getSimpleName();
    /**
     * Stays null until initNfc succeeds; onResume passes it to foreground dispatch.
     */
    PendingIntent pendingIntent;
    boolean tagScanEnabled = false;
    private NfcAdapter nfcAdapter;

    private boolean initNfc() {
        // Once the intent exists, later calls return true without checking the adapter again.
        if (this.pendingIntent != null) {
            return true;
        }
        if (this.nfcAdapter == null) {
            this.nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        }

        if (this.nfcAdapter == null) {
            // stop, because nfc is not available
            String err = "设备不支持NFC！";
            ToastUtils.show(err);
            return false;
        }

        // With NFC switched off this returns false, and initViews then finishes the activity.
        if (!this.nfcAdapter.isEnabled()) {
            String err = "请在系统设置中先启用NFC功能！";
            ToastUtils.show(err);
            return false;
        }

        // SINGLE_TOP makes tag intents reach this instance through onNewIntent.
        this.pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        return true;
    }

    /**
     * Returns true whenever connect and the exchange finish without an exception, whatever
     * authenticateCard returns. Any exception, such as the tag leaving the field, is printed and
     * gives false. Tags that are not NFC-V get a toast.
     */
    boolean handleTag(Tag tag) {
        try {
            NfcV nfctag = NfcV.get(tag);
            if (nfctag != null) {
                LogUtils.log(logTag, "尝试连接NFC");
                nfctag.connect();
                try {
                    LogUtils.log(logTag, "NFC连接成功");
                    authenticateCard(nfctag);
                } finally {
                    // The finally block closes the connection even if the exchange throws.
                    nfctag.close();
                }
                return true;
            } else {
                ToastUtils.show("无效的NFC芯片");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean authenticateCard(NfcV tag) throws IOException {
        // invokes the command that gets a random number
        byte[] cmd = new byte[11];
        byte[] resp;
        cmd[0] = 0x22;
        cmd[1] = (byte) 0xB2;
        cmd[2] = 0x04;
        byte[] uid0 = tag.getTag().getId();
        // The tag id fills bytes 3 onward; an 8-byte NFC-V id ends exactly at byte 10 of this
        // 11-byte array, and a longer id would throw, to be caught in handleTag.
        System.arraycopy(uid0, 0, cmd, 3, uid0.length);
        resp = tag.transceive(cmd);

        // A first response byte of zero counts as success; bytes 1 and 2 of this reply are read
        // later.
        if (resp[0] != 0) {
            LogUtils.log(logTag, "获取随机数失败");
            return false;
        }
        LogUtils.log(logTag, "获取随机数成功");

        // invokes the command that sets the new key
        cmd = new byte[16];
        cmd[0] = 0x22;
        cmd[1] = (byte) 0xB3;
        cmd[2] = 0x04;
        // The id again fills bytes 3 to 10, so bytes 11 to 15 are set after it.
        System.arraycopy(uid0, 0, cmd, 3, uid0.length);
        cmd[11] = 0x01;
        cmd[12] = 0x00;
        cmd[13] = 0x00;
        cmd[14] = 0x00;
        cmd[15] = 0x00;
        // performs the XOR operation
        cmd[12] = (byte) (cmd[12] ^ resp[1]);
        cmd[13] = (byte) (cmd[13] ^ resp[2]);
        cmd[14] = (byte) (cmd[14] ^ resp[1]);
        cmd[15] = (byte) (cmd[15] ^ resp[2]);

        resp = tag.transceive(cmd);

        if (resp[0] != 0) {
            LogUtils.log(logTag, "设置密钥失败");
            return false;
        }
        LogUtils.log(logTag, "设置密钥成功");

        // Stops further tags from being handled while the delayed exit is pending.
        tagScanEnabled = false;

        setResult(RESULT_OK);

        // The Handler is created on the main thread during onNewIntent, so backActivity runs there
        // 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backActivity();
            }
        }, 500);
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock_nfc;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setToolBarInfo(getString(R.string.nfc_unlock), true);
        if (!initNfc()) {
            finish();
        }
        tagScanEnabled = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!this.tagScanEnabled) {
            return;
        }

        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) ||
                NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction()) ||
                NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {

            final Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            handleTag(tag);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch must be turned off before the activity pauses.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without an adapter, initNfc already failed and nothing is enabled.
        if (nfcAdapter == null) {
            return;
        }
        if (!nfcAdapter.isEnabled()) {
            String err = "请在系统设置中先启用NFC功能！";
            ToastUtils.show(err);
        }
        // Runs even when NFC is off; in that case the toast above is only a warning.
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
    }
}
