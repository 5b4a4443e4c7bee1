/*
 * Filters the user's locally stored locks by name as text is typed and, when one is tapped, checks
 * the open type saved for that lock before opening LockInfoActivity. Each text change queries
 * DeviceListBeanDao with a LIKE pattern, sorts the hits with DeviceNameComparator and hands them
 * to the adapter, and the tap handler reads deviceList by position, so list and adapter must stay
 * in step. The tapped lock is kept in currentDevice, which the fingerprint success,
 * device-credential (2000) and password (1002) paths all pass to openLockInfo. Open type 0 opens
 * directly, 1 runs a fingerprint scan that falls back to the system lock-screen check on error,
 * and 2 goes through PasswordNumberActivity.
 */
package com.renvetix.y.activity.home.search;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.PreferenceUtils;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.y.R;
import com.renvetix.y.activity.lock.LockInfoActivity;
import com.renvetix.y.activity.lock.safe.PasswordNumberActivity;
import com.renvetix.y.adapter.DeviceListAdapter;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.app.utils.DividerItemDecoration;
import com.renvetix.app.utils.LockTypeUtils;
import com.renvetix.main.view.DeviceNameComparator;
import com.renvetix.main.view.DialogHelper;
import com.sunshine.dao.db.DeviceListBeanDao;
import com.valtalia.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchDeviceActivity extends BaseActivity {

    @BindView(R.id.txt_name)
    EditText txt_name;

    @BindView(R.id.ry_view)
    RecyclerView ryView;

    /**
     * Both managers are set only on API 23 and above in initViews; on older systems they stay
     * null.
     */
    private FingerprintManager fingerprintManager;
    private KeyguardManager keyguardManager;
    /**
     * Holds the fingerprint status dialog that is showing; each path that shows a new one first
     * dismisses and clears the old one.
     */
    private Dialog fingerprintDialog;
    /**
     * Signal of the scan in progress; replaced on each new scan and cancelled in onDestroy so a
     * stale scan's callbacks are dropped.
     */
    private CancellationSignal fingerprintCancel;

    /**
     * Lock chosen by the last tap; set before handleOpenType runs and read again when an
     * asynchronous check (fingerprint, credential screen or password screen) finishes.
     */
    private DeviceListBean currentDevice;

    /**
     * Backs the adapter; afterTextChanged either clears it or replaces it with a fresh query
     * result, then passes it to the adapter again.
     */
    private List<DeviceListBean> deviceList = new ArrayList<>();
    private DeviceListAdapter deviceAdapter;
    private DeviceNameComparator deviceComparator;

    /**
     * 调用系统密码验证锁屏接口
     */
    private void startCredentialCheck() {

        // Below Lollipop, or when the manager returns no intent (as it does when no secure lock
        // screen is set), nothing is launched and the tap ends here; a confirmed credential comes
        // back as request 2000.
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent = keyguardManager.createConfirmDeviceCredentialIntent("finger", getString(R.string.fingerprint_recognition));
        }
        if (intent != null) {
            startActivityForResult(intent, 2000);
        }
    }

    /**
     * 处理锁的开锁方式
     */
    private void handleOpenType(int openType) {
        // Any open type other than 0, 1 or 2 does nothing.
        switch (openType) {
            case 0:
                //自由
                openLockInfo(currentDevice);
                break;
            case 1:
                //指纹
                if (LockTypeUtils.checkFingerprintAvailable(SearchDeviceActivity.this)) {
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                        fingerprintDialog = null;
                    }
                    startFingerprintAuth(null);
                }
                break;
            case 2:
                //密码
                String pwd = PreferenceUtils.getString(SearchDeviceActivity.this, currentDevice.getMac() + App.getInstance().getUserBean().getId());
                if (pwd != null) {

                    Bundle bundle = new Bundle();
                    // Type 0 marks an unlock check; onActivityResult opens the lock only when type
                    // 0 comes back with a true result.
                    bundle.putInt("type", 0);
                    bundle.putString("mac", currentDevice.getMac());
                    Intent intent3 = new Intent(SearchDeviceActivity.this, PasswordNumberActivity.class);
                    intent3.putExtras(bundle);
                    startActivityForResult(intent3, 1002);
                } else {
                    ToastUtils.show(getString(R.string.not_pwd_is_set));
                }
                break;
            default:
                break;
        }
    }

    public void startFingerprintAuth(FingerprintManager.CryptoObject crypto) {

        // Permission is checked before the version, so a missing permission shows a tip even on
        // old systems; below API 23 the method returns before fingerprintManager, which is null
        // there, is used.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            DialogHelper.showTip(SearchDeviceActivity.this, getString(R.string.not_fingerprint_permission));
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtils.show(getString(R.string.mobile_version_not_support_feature));
            return;
        }

        if (fingerprintDialog != null) {
            fingerprintDialog.dismiss();
            fingerprintDialog = null;
        }

        fingerprintDialog = DialogHelper.showFingerprint(SearchDeviceActivity.this, getString(R.string.start_fingerprint_recognition), 0);

        // Cancelling the previous scan keeps one scan live at a time; the old callback sees its
        // own signal cancelled and ignores the error that follows.
        if (fingerprintCancel != null) {
            fingerprintCancel.cancel();
        }
        final CancellationSignal cancelSignal = new CancellationSignal();
        fingerprintCancel = cancelSignal;

        // The CancellationSignal lets a new scan or destroy cancel this one; a null handler
        // delivers callbacks on the main thread.
        fingerprintManager.authenticate(crypto, cancelSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // An error caused by our own cancel (a new scan or onDestroy) is ignored, so it
                // does not trigger the credential fallback.
                if (cancelSignal.isCanceled()) {
                    return;
                }
                if (fingerprintDialog != null) {
                    fingerprintDialog.dismiss();
                    fingerprintDialog = null;
                }

                // Any other error shows the system's message and falls back to the device
                // lock-screen check, whose success arrives in onActivityResult as request 2000.
                ToastUtils.show(errString.toString());
                startCredentialCheck();
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                // Help messages are shown as toasts while the scan keeps running.
                Toast.makeText(SearchDeviceActivity.this, helpString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

                if (fingerprintDialog != null) {
                    fingerprintDialog.dismiss();
                    fingerprintDialog = null;
                }

                //指纹验证成功
                fingerprintDialog = DialogHelper.showFingerprint(SearchDeviceActivity.this, getString(R.string.fingerprint_recognition_success), 1);

                // The success dialog stays up for 1000 ms before the lock page opens; the Handler
                // binds to the thread of this callback, which is the main thread because
                // authenticate got a null handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fingerprintDialog.dismiss();
                        openLockInfo(currentDevice);

                    }
                }, 1000);
            }

            @Override
            public void onAuthenticationFailed() {

                if (fingerprintDialog != null) {
                    fingerprintDialog.dismiss();
                    fingerprintDialog = null;
                }

                // A non-matching finger does not end the scan, so the user can retry while this
                // dialog shows.
                fingerprintDialog = DialogHelper.showFingerprint(SearchDeviceActivity.this, getString(R.string.recognition_failed__try_again), 2);


            }
        }, null);
    }

    /**
     * 打开锁信息页面
     */
    public void openLockInfo(DeviceListBean device) {
        Bundle bundle = new Bundle();
        // The numeric id is sent as text by string concatenation, e.g. 42 becomes "42".
        bundle.putString("lockId", device.getId() + "");
        bundle.putString("mac", device.getMac());
        bundle.putString("name", device.getName());
        bundle.putInt("isAdmin", device.getIsAdmin());
        bundle.putInt("isLock", device.getIsLock());
        bundle.putString("barcode", device.getBarcode());
        bundle.putString("password", device.getLockPwd());
        bundle.putString("account", device.getAccount());
        bundle.putString("deviceId", device.getDeviceId());
        bundle.putString("lockKey", device.getLockKey());
        bundle.putString("firmwareVersion", device.getFirmwareVersion());
        bundle.putBoolean("enterOpen", false);

        // The BLE settings singleton is filled before the page starts; MAC, lock password and lock
        // key are trimmed, so none of them may be null.
        BleConfig.getInstance().setMac(device.getMac().trim());
        BleConfig.getInstance().setPassword(device.getLockPwd().trim());
        BleConfig.getInstance().setKey(device.getLockKey().trim());
        IntentUtils.startActivity(this, LockInfoActivity.class, bundle);
    }

    @OnClick(R.id.btn_cancel)
    void cancel(){
        IntentUtils.finishActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed checks return silently and leave the user on this page.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2000: //系统锁屏凭据验证
                openLockInfo(currentDevice);
                break;
            case 1002:   //密码开锁的返回
                if (data == null) {
                    return;
                }

                int type = data.getIntExtra("type", 0);
                boolean result = data.getBooleanExtra("result", false);

                // Only a true result of type 0 opens the lock; a true result of another type does
                // nothing, and a false result shows a toast.
                if (result) {
                    if (type == 0) {
                        //如果是开锁的密码，回到开锁界面
                        openLockInfo(currentDevice);
                    }
                } else {
                    ToastUtils.show(getString(R.string.pwd_verifiation_failed));
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super makes any later callback from this scan hit the isCanceled check
        // and return.
        if (fingerprintCancel != null) {
            fingerprintCancel.cancel();
            fingerprintCancel = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ryView.setLayoutManager(linearLayoutManager);

        //item改变时，长度高度无变化时提升效率
        ryView.setHasFixedSize(true);
        //设置更新item动画
        ryView.setItemAnimator(new DefaultItemAnimator());
        ryView.addItemDecoration(new DividerItemDecoration(this, 1));

        deviceAdapter = new DeviceListAdapter(deviceList);
        ryView.setAdapter(deviceAdapter);
        deviceAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // With Bluetooth off, the tap only asks the adapter to turn it on and is otherwise
                // consumed; the user must tap again once it is enabled.
                if (!App.getInstance().getBluetoothAdapter().isEnabled()) {
                    App.getInstance().getBluetoothAdapter().enable();
                    return;
                }

                // position indexes deviceList, the same list last passed to setDevices, so both
                // must be updated together.
                currentDevice = deviceList.get(position);

                //获取不同设备的开锁方式
                int openTpye = PreferenceUtils.getInt(SearchDeviceActivity.this, deviceList.get(position).getMac() + "com.renvetix.y.activity.openTpye");
                handleOpenType(openTpye);
            }
        });

        deviceComparator = new DeviceNameComparator();

        txt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field empties the results instead of listing every lock.
                if (TextUtils.isEmpty(editable)) {
                    deviceList.clear();
                } else {
                    // The typed text is wrapped in % for a substring match, e.g. "door" matches
                    // "Back door 2"; a typed % or _ also acts as a wildcard.
                    deviceList = App.getInstance().getDaoSession().getDeviceListBeanDao().queryBuilder().where(DeviceListBeanDao.Properties.Name.like("%" + editable.toString() + "%")).list();
                }

                Collections.sort(deviceList, deviceComparator);
                deviceAdapter.setDevices(deviceList);
            }
        });
    }
}
