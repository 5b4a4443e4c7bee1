/*
 * Locks or unlocks a smart lock over NFC on one screen, with the mode taken from the isLock extra
 * set in start. While the screen is resumed, foreground dispatch delivers every tag to it.
 * onNewIntent stores the tag in a field and queues tagTask on a single-thread executor. tagTask
 * connects a SmartLock and sends lock or unlock. On success it sets RESULT_OK and closes the
 * screen half a second later on the main thread. onPause stops dispatch and onDestroy shuts down
 * the executor.
 */
package com.renvetix.y.activity.lock.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.infineon.cre.smartlocklibrary.SmartLock;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;
import com.valtalia.library.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 移动门锁NFC设备开锁、关锁
 */

public class NFCUnlockActivity2 extends BaseActivity {


    @BindView(R.id.txt_info)
    TextView txt_info;

    protected NfcAdapter nfcAdapter;

    /**
     * One worker thread keeps tag I/O off the main thread and runs queued tag tasks one at a time,
     * in arrival order.
     */
    protected ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * true means lock and false means unlock; it is read from the intent in initViews and also
     * picks the command tagTask sends.
     */
    boolean isLock = true;

    /**
     * Callers get RESULT_OK back under code only after a lock command succeeded; a failed command
     * leaves the screen open.
     */
    public static void start(Activity activity, int code, boolean isLock) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLock", isLock);
        IntentUtils.startForResult(activity, NFCUnlockActivity2.class, code, bundle);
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any of the three NFC discovery actions is accepted; with null filters in onResume,
        // dispatch sends tags here.
        if (intent.getAction().equals(NfcAdapter.ACTION_TAG_DISCOVERED)
                || intent.getAction().equals(NfcAdapter.ACTION_NDEF_DISCOVERED)
                || intent.getAction().equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
            // The tag goes into a shared field rather than into the task, so tagTask reads
            // whichever tag was stored last at the moment it runs.
            tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // Each discovery queues one more run of the same Runnable.
            executor.execute(tagTask);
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
        // SINGLE_TOP with CLEAR_TOP makes dispatch deliver the tag to this running instance
        // through onNewIntent instead of starting a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP), 0);
        // The adapter is fetched again on each resume; null means the device has no NFC, and then
        // only a toast is shown.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Check availability
        if (nfcAdapter != null) {
            // Begin our mode of listening for tags
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);

            // Check whether NFC is enabled on device
            if (!nfcAdapter.isEnabled()) {
                // Dispatch stays enabled when NFC is off; the toast only asks the user to switch
                // it on.
                Toast.makeText(getApplicationContext(),
                        "NFC IS NOT TURNED ON!", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "NO NFC AVAILABLE ON THIS DEVICE!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets a task that is already queued finish but rejects new ones.
        executor.shutdown();
    }

    protected Tag tag;


    Runnable tagTask = new Runnable() {

        @Override
        public void run() {
            // Nothing happens if the intent carried no tag.
            if (tag != null) {
                SmartLock device = new SmartLock(tag);
                device.connect();
                Logger.show(TAG, "发现设备，尝试执行命令");

                if (!isLock) {
                    Logger.show(TAG, "尝试开锁");
                    // unlock reports whether the command succeeded; the result is checked only
                    // after the pause below.
                    boolean b = device.unlock();

                    try {
                        // The worker sleeps 1.5 s whatever the result, which also delays the next
                        // queued tag.
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!b) {
                        // On failure the task ends silently: no toast, no result, and the screen
                        // stays open for another try.
                        return;
                    }
                    Logger.show(TAG, "开锁成功");
                    setResult(RESULT_OK);
                    // A Handler on the main looper is needed because the worker thread has no
                    // looper of its own; backActivity runs there 500 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backActivity();
                        }
                    }, 500);
                } else {
                    Logger.show(TAG, "尝试关锁");
                    // The lock branch mirrors the unlock branch step for step.
                    boolean b = device.lock();

                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!b) {
                        return;
                    }
                    Logger.show(TAG, "关锁成功");
                    setResult(RESULT_OK);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backActivity();
                        }
                    }, 500);
                }
            }
        }
    };

}
