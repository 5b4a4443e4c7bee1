/*
 * Captures an NFC tag's ID and returns it to the caller as an activity result. onCreate checks the
 * adapter and processes the launching intent. While the screen is resumed, foreground dispatch
 * sends tags to onNewIntent. The first intent carrying a tag makes readTag show the ID, return it
 * as upper-case hex under "uid" and close the screen.
 */
package com.renvetix.y.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.whty.common.util.HexUtil;

public class ReadActivity extends AppCompatActivity {

    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    private TextView uidText;

    /**
     * Turns each byte into two lower-case hex digits after "0x", e.g. {0x1A, 0x05} becomes
     * "0x1a05". A null or empty array gives null. The & 0xF keeps only the wanted nibble after the
     * byte is sign-extended, so -1 yields "ff".
     */
    private String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("0x");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }

        char[] out = new char[2];
        for (int i = 0; i < bytes.length; i++) {
            out[0] = Character.forDigit((bytes[i] >>> 4) & 0xF, 16);
            out[1] = Character.forDigit(bytes[i] & 0xF, 16);
            sb.append(out);
        }

        return sb.toString();
    }

    /**
     * Intents without a tag extra, such as an ordinary launch, are ignored, so the screen stays
     * open.
     */
    void handleTagIntent(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            readTag(intent);
        }
    }

    public void readTag(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // The tag's technologies are only logged; the ID is read the same way whatever they are.
        String[] techList = tag.getTechList();
        for (String str:techList) {
            Log.e("====","str:"+str);
        }
        byte[] byte4 = tag.getId();
        Log.e("###","aa:"+ HexUtil.bytesToHex(byte4));
        String uid = "";
        // When toHex returns null, the concatenation shows the text "null". The displayed value is
        // separate from the returned one.
        uid += toHex(byte4);
        Log.e("----","uid:"+uid);
        uidText.setText(uid);
        Intent data = new Intent();
        // The caller reads this upper-case hex string under "uid".
        data.putExtra("uid",HexUtil.bytesToHex(byte4).toUpperCase());
        setResult(RESULT_OK,data);
        IntentUtils.finishActivity(ReadActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        uidText = (TextView) findViewById(R.id.tv_uid);

        // 获取默认NFC设备对应的NfcAdapter对象
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // 创建一个PendingIntent对象，这样，当发现新的Tag时，
        // 该PendingIntent就会被激发，传入该Tag对象
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        // Without an adapter, or with NFC off, the launching intent is never processed; onResume
        // and onPause skip dispatch only when the adapter is null.
        if (null == nfcAdapter) {
            Toast.makeText(this, "设备不支持NFC", Toast.LENGTH_LONG).show();
            return;
        }
        if (nfcAdapter != null) {
            if (!nfcAdapter.isEnabled()) {
                Toast.makeText(this, "请在系统设置中先启用NFC功能", Toast.LENGTH_LONG).show();
                return;
            }
        }
        //handle the Intent
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleTagIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch must be turned off before the activity leaves the foreground, so it
        // is disabled here and enabled again in onResume.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

}
