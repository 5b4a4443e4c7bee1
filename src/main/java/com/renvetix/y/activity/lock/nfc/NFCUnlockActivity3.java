/*
 * Unlocks by writing a fixed NDEF text record to an NFC tag; after a successful write it sets
 * RESULT_OK and closes the screen 500 ms later. setupForegroundDispatch builds the pending intent,
 * a TECH_DISCOVERED filter and the MifareClassic or NfcA tech lists, once NFC is present and
 * switched on. initViews calls it first, and onResume repeats it until it succeeds and then
 * enables dispatch. onNewIntent takes the tag and builds the message through initPushService and
 * createTextRecord. writeTag then writes it to an NDEF tag or formats an NDEF-formatable one with
 * it.
 */
package com.renvetix.y.activity.lock.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;
import com.valtalia.library.utils.ToastUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class NFCUnlockActivity3 extends BaseActivity {
    /**
     * Builds a well-known Text record whose payload is a status byte, then the ASCII language
     * code, then the UTF-8 text. For language en and a 4-byte text, the buffer is 1 + 2 + 4 = 7
     * bytes and the status is 0x02.
     */
    public static NdefRecord createTextRecord(String localeCode, String payload) {
        if (payload == null) {
            throw new NullPointerException("text is null");
        }
        byte[] textBytes = payload.getBytes(StandardCharsets.UTF_8);
        // A null or empty code falls back to the default locale's language.
        if (localeCode == null || localeCode.isEmpty()) {
            localeCode = Locale.getDefault().getLanguage();
        }
        byte[] encodedBytes = localeCode.getBytes(StandardCharsets.US_ASCII);
        // The length must fit in the status byte's low six bits, so 64 or more bytes is rejected.
        // Staying below 0x40 also keeps bit 7 clear, which marks the text as UTF-8.
        if (encodedBytes.length >= 0x40) {
            throw new IllegalArgumentException("language code is too long, must be <64 bytes.");
        }

        ByteBuffer buffer = ByteBuffer.allocate(1 + encodedBytes.length + textBytes.length);
        // write the status byte
        byte status = (byte) (encodedBytes.length & 0xff);
        buffer.put(status);

        // write the language code
        buffer.put(encodedBytes);

        // write the text
        buffer.put(textBytes);

        // The record id is left null.
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT,
                null, buffer.array());
    }


    /**
     * pendingIntent also works as the done flag for setupForegroundDispatch: once it is non-null,
     * setup is not redone.
     */
    PendingIntent pendingIntent;
    private NfcAdapter nfcAdapter;
    /**
     * intentFilters and techLists are built together with pendingIntent and passed to
     * enableForegroundDispatch in onResume.
     */
    private IntentFilter[] intentFilters;
    String[][] techLists;

    public static void start(Activity activity, int requestCode) {
        IntentUtils.startForResult(activity, NFCUnlockActivity3.class, requestCode);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock_nfc3;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        setToolBarInfo(getString(R.string.nfc_unlock), true);

        // With NFC switched off, onResume runs setup again.
        setupForegroundDispatch();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Only TECH_DISCOVERED is handled, matching the single filter registered in setup.
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Tag mTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // The write runs right here in onNewIntent, on the main thread; a false result leaves
            // the screen open with no result set.
            boolean writeTag = writeTag(initPushService(), mTag);
            if (writeTag) {
                setResult(RESULT_OK);
                // new Handler() binds to the main looper here, since onNewIntent runs on it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backActivity();
                    }
                }, 500);
            }
        }
    }

    private boolean setupForegroundDispatch() {
        // Returns early once setup has succeeded, so repeated onResume calls reuse the same intent
        // and filters.
        if (pendingIntent != null) {
            return true;
        }
        String noticeString;
        // 初始化NfcAdapter
        if (nfcAdapter == null) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        }
        if (nfcAdapter == null) {
            noticeString = "设备不支持NFC！";
            ToastUtils.show(noticeString);
            return false;
        } else if (!nfcAdapter.isEnabled()) {
            noticeString = "请在系统设置中先启用NFC功能！";
            ToastUtils.show(noticeString);
            return false;
        } else {

            // 创建一个PendingIntent对象
            pendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

            // Only TECH_DISCOVERED intents reach this activity through dispatch.
            intentFilters = new IntentFilter[]{
                    new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
            };
            // Each inner array is one alternative, so a tag matches if it supports MifareClassic
            // or NfcA.
            techLists = new String[][]{
                    {MifareClassic.class.getName()}, {NfcA.class.getName()}
            };
        }
        return true;
    }

    private NdefMessage initPushService() {
        // The message holds one English text record with the same fixed payload on every call.
        NdefRecord textRecord = createTextRecord("en", "1234");
        return new NdefMessage(new NdefRecord[]{textRecord});
    }

    /**
     * Returns true only when the message was written. A read-only tag, too little space, an
     * IOException while formatting or an unsupported tag all give false.
     */
    boolean writeTag(NdefMessage msg, Tag ndefTagOrFormatable) {
        // The serialized message size is compared with the tag's capacity before writing.
        int size = msg.toByteArray().length;
        try {
            Ndef ndef = Ndef.get(ndefTagOrFormatable);
            if (ndef != null) {
                // The close in the finally runs on the early returns below too, so the connection
                // is released on every path.
                ndef.connect();
                try {
                    if (!ndef.isWritable()) {
                        return false;
                    }
                    if (ndef.getMaxSize() < size) {
                        return false;
                    }
                    ndef.writeNdefMessage(msg);
                    return true;
                } finally {
                    ndef.close();
                }
            } else {
                // A tag without NDEF is tried as NdefFormatable, and format writes msg while
                // formatting.
                NdefFormatable ndefFormatable = NdefFormatable.get(ndefTagOrFormatable);
                if (ndefFormatable != null) {
                    try {
                        ndefFormatable.connect();
                        ndefFormatable.format(msg);
                        return true;
                    } catch (IOException e) {
                        // An IOException while formatting returns false without a toast; other
                        // exceptions reach the outer catch and its failure toast.
                        return false;
                    } finally {
                        ndefFormatable.close();
                    }
                } else {
                    // Neither technology is present, so the user is told the NFC format is
                    // unsupported.
                    ToastUtils.show("不支持的NFC格式");
                    return false;
                }
            }
        } catch (Exception e) {
            // Any other exception, including ones from connect, write or close, ends in a failure
            // toast and false.
            ToastUtils.show("开锁失败");
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            Log.i(TAG, "onPause: 关闭监听nfc设备");
            // Dispatch is turned off on every pause, pairing with enabling it in onResume.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // nfcAdapter is only assigned in setupForegroundDispatch, so null means that call found no
        // NFC hardware or has not run.
        if (nfcAdapter == null) {
            return;
        }
        // Setup that failed with NFC off has shown its toast; there is no pending intent yet.
        if (!setupForegroundDispatch()) {
            return;
        }
        if (!nfcAdapter.isEnabled()) {
            ToastUtils.show("请在系统设置中先启用NFC功能！");
        }
        // Dispatch uses the filters and tech lists from setup, unlike the other unlock screens,
        // which pass null for both.
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
    }

}
