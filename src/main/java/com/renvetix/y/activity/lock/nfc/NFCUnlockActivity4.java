/*
 * Locks or unlocks by writing a key over NFC, with the mode taken from the isLock extra. While the
 * screen is resumed, foreground dispatch delivers every tag to it. onNewIntent waits 1.5 s and
 * then runs a ProgressTask whose doInBackground writes BleConfig's key through an NfcWriter built
 * from the intent. The result comes back through onPostExecute to showResult. showResult toasts
 * the outcome and, on success, sets RESULT_OK and closes the screen 500 ms later.
 */
package com.renvetix.y.activity.lock.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bratemex.nfc.NfcWriter;
import com.bratemex.task.ProgressTask;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;
import com.valtalia.library.utils.ToastUtils;

/**
 * NFC开锁和关锁
 */

public class NFCUnlockActivity4 extends BaseActivity {


    @BindView(R.id.txt_info)
    TextView txt_info;

    protected NfcAdapter nfcAdapter;

    /**
     * true means lock and false means unlock; it picks the toolbar, the hint, the progress text
     * and the result toasts.
     */
    boolean isLock = true;

    /**
     * RESULT_OK comes back under code only after a successful write.
     */
    public static void start(Activity activity, int code, boolean isLock) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLock", isLock);
        IntentUtils.startForResult(activity, NFCUnlockActivity4.class, code, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock_nfc2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // A missing extra falls back to true, so the screen opens in lock mode.
        isLock = getIntent().getBooleanExtra("isLock", true);

        if (isLock) {
            setToolBarInfo(getString(R.string.nfc_lock), true);
            txt_info.setText("请将手机贴近感应区，即可关锁");
        } else {
            setToolBarInfo(getString(R.string.nfc_unlock), true);
            txt_info.setText("请将手机贴近感应区，即可开锁");
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        if (intent.getAction().equals(NfcAdapter.ACTION_TAG_DISCOVERED)
                || intent.getAction().equals(NfcAdapter.ACTION_NDEF_DISCOVERED)
                || intent.getAction().equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
            tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

            // The write starts 1.5 s after discovery, through a Handler on the main thread that
            // delivered the intent.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The progress message names the action under way, chosen by isLock.
                    new ProgressTask(NFCUnlockActivity4.this, isLock ? "正在关锁" : "正在开锁") {
                        // Writes the first key through a writer made from the discovery intent;
                        // any exception becomes false instead of escaping the task.
                        protected Boolean sendKey(byte[]... keys) {
                            try {
                                writeBytes(new NfcWriter(intent), keys[0]);
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return false;
                            }
                        }

                        protected void showResult(Boolean success) {
                            // ProgressTask's own onPostExecute still gets the result here, because
                            // the override below sends the result to this method instead.
                            super.onPostExecute(success);
                            // Unlock mode: success toasts, sets RESULT_OK and leaves after 500 ms;
                            // failure only toasts and keeps the screen open for another tap.
                            if (!isLock) {
                                if (success) {
                                    ToastUtils.show("开锁成功");
                                    setResult(RESULT_OK);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            backActivity();
                                        }
                                    }, 500);
                                } else {
                                    ToastUtils.show("开锁失败");
                                }
                            } else {
                                // Lock mode mirrors the unlock branch with its own messages.
                                if (success) {
                                    ToastUtils.show("关锁成功");
                                    setResult(RESULT_OK);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            backActivity();
                                        }
                                    }, 500);
                                } else {
                                    ToastUtils.show("关锁失败");
                                }
                            }
                        }

                        // 将任务回调转给上面的方法
                        @Override
                        protected Object doInBackground(Object[] params) {
                            // params is cast back to byte[][], matching the byte[][] passed to
                            // execute below.
                            return sendKey((byte[][]) params);
                        }

                        @Override
                        protected void onPostExecute(Object result) {
                            // sendKey returns only true or false, never null, so the cast result
                            // can be unboxed in showResult.
                            showResult((Boolean) result);
                        }
                    }.execute(new byte[][]{BleConfig.getInstance().getKey()});
                }
            }, 1500);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SINGLE_TOP with CLEAR_TOP delivers tags to this instance through onNewIntent; null
        // filters and tech lists let any tag be dispatched.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP), 0);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Check availability
        if (nfcAdapter != null) {
            // Begin our mode of listening for tags
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);

            // Check whether NFC is enabled on device
            if (!nfcAdapter.isEnabled()) {
                // Dispatch stays enabled when NFC is off; the toast only asks the user to turn it
                // on.
                Toast.makeText(getApplicationContext(),
                        "NFC IS NOT TURNED ON!", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "NO NFC AVAILABLE ON THIS DEVICE!", Toast.LENGTH_LONG).show();
        }
    }

    protected Tag tag;


    /**
     * Exceptions from NfcWriter.write pass up to sendKey, which turns them into false.
     */
    public static void writeBytes(NfcWriter nfcIfony, byte[] bytes) throws Exception {

        nfcIfony.write(bytes);

    }
}
