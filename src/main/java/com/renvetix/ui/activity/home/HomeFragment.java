/*
 * Home screen that lists the user's locks and opens one after an optional fingerprint or PIN
 * check. On each resume the presenter fetches the list from the server. saveDeviceList then
 * replaces the local DeviceListBean table, and loadDevices re-reads it newest-first into the
 * adapter. Tapping a row reads a per-lock open mode from preferences: mode 0 opens the lock at
 * once, 1 runs fingerprint auth (falling back to the device credential) and 2 starts the PIN
 * screen. Each path that succeeds ends in openLockInfo, which configures BleConfig and starts
 * LockInfoActivity. A scanned code goes through presenter.queryDevice, then showAddLockDialog,
 * then addDevice and bindNewDevice.
 */
package com.renvetix.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.utils.PreferenceUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.nokeiotlibrary.IOTUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.activity.home.search.SearchDeviceActivity;
import com.renvetix.y.activity.lock.LockInfoActivity;
import com.renvetix.y.activity.lock.safe.PasswordNumberActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseH5Activity;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.y.bean.LockBean;
import com.renvetix.app.utils.GsonUtils;
import com.renvetix.app.utils.LockTypeUtils;
import com.renvetix.main.view.DialogHelper;
import com.sunshine.dao.db.DeviceListBeanDao;
import com.valtalia.library.base.RxBaseLazyFragment;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(HomePresenter.class)
public class HomeFragment extends RxBaseLazyFragment<HomePresenter> {

    @BindView(R.id.ry_view)
    RecyclerView ryView;
    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;
    @BindView(R.id.btn_search)
    ImageView btn_search;
    @BindView(R.id.layout_bg)
    RelativeLayout layout_bg;
    @BindView(R.id.tv_not_font)
    TextView tvNotFont;

    /**
     * Replaced by a new list object on each loadDevices; the adapter is handed the same list, so
     * positions in click callbacks index this list.
     */
    private List<DeviceListBean> deviceList = new ArrayList<>();
    private DeviceListAdapter deviceAdapter;
    private EditText nameEditText;
    /**
     * Both managers are fetched only on API 23 and above, and stay null below that.
     */
    private FingerprintManager fingerprintManager;
    private KeyguardManager keyguardManager;
    /**
     * The one fingerprint status dialog on screen; each new state dismisses the old one before
     * showing the next.
     */
    private Dialog dialog;
    /**
     * Signal of the most recent fingerprint authentication, so a new attempt or onDestroy can
     * cancel it.
     */
    private CancellationSignal fingerprintCancel;
    /**
     * The lock chosen by the last row tap; read later by the fingerprint callback and by
     * onActivityResult, after the user returns from another screen.
     */
    private DeviceListBean currentDevice;

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // initRecyclerView must run first because it creates the adapter that loadDevices feeds.
        initRecyclerView();
        initDownloadFilter();
    }

    @Override
    protected void lazyLoad() {

    }

    private void initDownloadFilter(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    //添加新设备
    private void addDevice(String text, String remark) {
        // Parses the server's lock JSON, then rejects it if a lock with the same MAC is already in
        // the list; otherwise it binds the lock to the current user under the given name.
        LockBean result = GsonUtils.fromJson(text, LockBean.class);

        for (DeviceListBean deviceListBean : deviceList) {
            if (deviceListBean.getMac().equals(result.getMac())) {
                ToastUtils.show(getString(R.string.has_been_in_control));
                return;
            }
        }

        getPresenter().bindNewDevice(App.getInstance().getUserBean().getId(), result.getMac(), remark, result.getId());
    }

    private void initRecyclerView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ryView.setLayoutManager(layoutManager);
        ryView.setHasFixedSize(true);
        ryView.setItemAnimator(new DefaultItemAnimator());
        deviceAdapter = new DeviceListAdapter(deviceList);
        ryView.setAdapter(deviceAdapter);

        // Shows the cached rows straight away, before the server fetch in onResume replaces them.
        loadDevices();

        deviceAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // An empty list means the tapped row is the add placeholder, so it starts the
                // camera permission flow instead of opening a lock.
                if (deviceList.size() == 0) {
                    setTvMore();
                } else {
                    // When Bluetooth is off the tap only switches it on, and the user must tap
                    // again to open the lock.
                    if (!App.getInstance().getBluetoothAdapter().isEnabled()) {
                        App.getInstance().getBluetoothAdapter().enable();
                    } else {
                        currentDevice = deviceList.get(position);
                        // The open mode is stored per lock under its MAC followed by a fixed
                        // suffix.
                        int type = PreferenceUtils.getInt(getActivity(), deviceList.get(position).getMac() + "com.renvetix.y.activity.openTpye");
                        handleOpenOption(type);
                    }
                }
            }
        });
    }

    /**
     * Dispatches on the stored open mode. If fingerprint is unavailable in mode 1, or the value is
     * not 0, 1 or 2, nothing happens.
     */
    private void handleOpenOption(int type) {
        switch (type) {
            case 0:
                openLockInfo(currentDevice);
                break;
            case 1:
                boolean available = LockTypeUtils.checkFingerprintAvailable(getActivity());
                if (available) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    startFingerprintAuth(null);
                    return;
                }
                break;
            case 2:
                // Only whether a PIN is stored for this lock and user matters, not what it contains.
                boolean isHasPwd = PreferenceUtils.getString(getActivity(), currentDevice.getMac() + App.getInstance().getUserBean().getId()) != null;
                if (isHasPwd) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("mac", currentDevice.getMac());
                    // Mode 0 in the extras asks the PIN screen to verify for opening; the reply
                    // comes back as request 1002.
                    Intent intent = new Intent(getActivity(), PasswordNumberActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1002);
                } else {
                    ToastUtils.show(getString(R.string.not_pwd_is_set));
                }
                break;
        }
    }

    void loadDevices() {
        //降序
        deviceList = App.getInstance().getDaoSession().getDeviceListBeanDao().queryBuilder().orderDesc(DeviceListBeanDao.Properties.Update_at).list();
        deviceAdapter.setDevices(deviceList);
    }

    /**
     * Bound to both add buttons and also reached from the placeholder row; asks the host
     * MainActivity for camera permission under request code 1026, so the host must be a
     * MainActivity.
     */
    @OnClick({R.id.tv_more, R.id.btn_add_lock})
    void setTvMore() {
        ((MainActivity)getActivity()).requestPermission(new String[]{Manifest.permission.CAMERA},1026);
    }

    @OnClick(R.id.tv_not_font)
    void setTvNotFont() {
        Bundle bundle = new Bundle();
        // Opens the in-app web page with the help title and a fixed help URL.
        bundle.putString("name", getString(R.string.help));
        bundle.putString("url", "http://www.vendor.example/grapp/fond_device.html");
        IntentUtils.startActivity(getActivity(), BaseH5Activity.class, bundle);
    }

    @OnClick(R.id.btn_search)
    void toSearch(){
        IntentUtils.startActivity(getActivity(), SearchDeviceActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so request 2000 only opens the lock once the
        // credential check is confirmed.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 3638:
                try {
                    // The "code" extra is sent for a server lookup only if it is non-empty; any
                    // exception here, including one from missing data, is printed and swallowed.
                    String qrCode = data.getStringExtra("code");
                    if (!TextUtils.isEmpty(qrCode)) {
                        getPresenter().queryDevice(qrCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1002:
                if (data == null) {
                    return;
                }
                // Reply from the PIN screen: the lock opens only when verification passed and the
                // request type was 0.
                int type = data.getIntExtra("type", 0);
                boolean IsCheck = data.getBooleanExtra("result", false);
                if (IsCheck) {
                    if (type == 0) {// 开门
                        openLockInfo(currentDevice);
                    }
                } else {
                    ToastUtils.show(getString(R.string.pwd_verifiation_failed));
                }
                break;
            case 2000:
                openLockInfo(currentDevice);
                break;
        }
    }

    /**
     * Cancels a pending fingerprint scan so its callbacks take the cancelled path and do not act
     * on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (fingerprintCancel != null) {
            fingerprintCancel.cancel();
            fingerprintCancel = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from other screens reloads the server list.
        getPresenter().fetchDevices();
    }

    /**
     * 启动指纹认证
     */
    public void startFingerprintAuth(FingerprintManager.CryptoObject cryptoObject) {
        // Checks permission before API level, then replaces any earlier dialog and cancelled scan.
        // Each scan gets its own final signal, so a callback can tell whether its own attempt was
        // cancelled.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            DialogHelper.showTip(getActivity(), getString(R.string.not_fingerprint_permission));
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtils.show(getString(R.string.mobile_version_not_support_feature));
            return;
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = DialogHelper.showFingerprint(getActivity(),
                getString(R.string.start_fingerprint_recognition), 0);

        if (fingerprintCancel != null) {
            fingerprintCancel.cancel();
        }
        final CancellationSignal cancelSignal = new CancellationSignal();
        fingerprintCancel = cancelSignal;

        // A null handler makes the callbacks arrive on the main thread, and a null crypto object
        // from handleOpenOption means no cryptographic binding.
        fingerprintManager.authenticate(cryptoObject, cancelSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancelling a scan also reports an error; that case is skipped so a replaced or
                // destroyed scan does not trigger the credential fallback.
                if (cancelSignal.isCanceled()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                ToastUtils.show(errString.toString());
                startCredentialConfirm();
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = DialogHelper.showFingerprint(getActivity(),
                        getString(R.string.fingerprint_recognition_success), 1);
                // Leaves the success dialog up for 1000 ms, then opens the lock saved as
                // currentDevice.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        openLockInfo(currentDevice);
                    }
                }, 1000);

            }

            @Override
            public void onAuthenticationFailed() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // A rejected finger does not end the scan; the dialog switches to the retry state
                // while the sensor keeps listening.
                dialog = DialogHelper.showFingerprint(getActivity(),
                        getString(R.string.recognition_failed__try_again), 2);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId,
                                             CharSequence helpString) {
                Toast.makeText(getActivity(), helpString,
                        Toast.LENGTH_SHORT).show();
            }
        }, null);
    }

    /**
     * 启动凭据认证
     */
    private void startCredentialConfirm() {
        String title = getString(R.string.fingerprint_recognition);
        Intent intent = null;
        // The intent is null when the device has no secure lock screen, and then nothing is
        // started. Success returns as request 2000 with RESULT_OK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent = keyguardManager.createConfirmDeviceCredentialIntent("finger", title);
        }
        if (intent != null) {
            startActivityForResult(intent, 2000);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void openLockInfo(DeviceListBean deviceListBean) {
        Bundle bundle = new Bundle();
        // Packs the lock's fields for LockInfoActivity, with the numeric id sent as a string.
        bundle.putString("lockId", deviceListBean.getId() + "");
        bundle.putString("mac", deviceListBean.getMac());
        bundle.putString("name", deviceListBean.getName());
        bundle.putString("electricity", deviceListBean.getElectricity());
        bundle.putInt("isAdmin", deviceListBean.getIsAdmin());
        bundle.putInt("isLock", deviceListBean.getIsLock());
        bundle.putString("barcode", deviceListBean.getBarcode());
        bundle.putString("password", deviceListBean.getLockPwd());
        bundle.putString("account", deviceListBean.getAccount());
        bundle.putString("deviceId", deviceListBean.getDeviceId());
        bundle.putString("lockKey", deviceListBean.getLockKey());
        bundle.putString("firmwareVersion", deviceListBean.getFirmwareVersion());
        bundle.putBoolean("enterOpen", false);

        // Loads the lock's connection values into the shared BleConfig, with the MAC trimmed and
        // upper-cased. The MAC, password, key and device id must be non-null, or the trim calls
        // throw.
        BleConfig.getInstance().setMac(deviceListBean.getMac().trim().toUpperCase());
        BleConfig.getInstance().setPassword(deviceListBean.getLockPwd().trim());
        BleConfig.getInstance().setKey(deviceListBean.getLockKey().trim());
        BleConfig.getInstance().setLockType(deviceListBean.getType());
        BleConfig.getInstance().setDeviceId(deviceListBean.getDeviceId().trim());

        // Only for lock type 7 is the device id also passed to IOTUtils.
        if (deviceListBean.getType() == 7) {
            IOTUtils.setData(1, deviceListBean.getDeviceId());
        }

        IntentUtils.startActivity(getActivity(), LockInfoActivity.class, bundle);
    }

    public void showAddLockDialog(String text, final String remark) {

        LockBean result = GsonUtils.fromJson(text, LockBean.class);

        // A lock whose MAC is already listed is opened straight away (or Bluetooth is switched on
        // first) instead of being added again.
        int currDeviceIndex = -1;
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getMac().equals(result.getMac())) {
                currDeviceIndex = i;
                break;
            }
        }

        if (currDeviceIndex != -1) {
            if (!App.getInstance().getBluetoothAdapter().isEnabled()) {
                App.getInstance().getBluetoothAdapter().enable();
            } else {
                openLockInfo(deviceList.get(currDeviceIndex));
            }
            return;
        }

        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        final AlertView dialog = new AlertView(getString(R.string.change_lock_name), null,
                getString(R.string.cancel), null, new String[]{getString(R.string.confirm)},
                getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                KeyboardUtils.hideKeyboard(getActivity());

                // Position 0 is the confirm button. An empty name falls back to the remark taken
                // from the barcode, a name longer than 12 characters is rejected with a toast, and
                // otherwise the typed name is used, so "Front door" (10 characters) is accepted.
                if (position == 0) {
                    String name = nameEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        addDevice(text, remark);
                    } else if (name.length() > 12) {
                        ToastUtils.show(getString(R.string.lock_name_long_10));
                    } else {
                        addDevice(text, name);
                    }
                }
            }
        });

        ViewGroup extView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alertext_form, null);

        // Kept in a field because the confirm callback above reads it when the button is pressed.
        nameEditText = (EditText) extView.findViewById(R.id.etName);
        nameEditText.setHint(getString(R.string.please_enter_lock_name));
        nameEditText.setHint(remark);

        nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Raises the dialog by 120 while the field has focus and the keyboard is active,
                // so the keyboard does not cover it, and drops it back otherwise.
                boolean isOpen = imm.isActive();

                if (isOpen && hasFocus) {
                    dialog.setMarginBottom(120);
                } else {
                    dialog.setMarginBottom(0);
                }
            }
        });

        dialog.addExtView(extView);

        dialog.show();
    }

    /**
     * Replaces the whole local table with the server list in one transaction and reloads it. The
     * loadDevices call reassigns deviceList to the newly sorted list.
     */
    public void saveDeviceList(List<DeviceListBean> temp) {
        deviceList = temp;

        App.getInstance().getDaoSession().getDeviceListBeanDao().deleteAll();
        App.getInstance().getDaoSession().getDeviceListBeanDao().insertInTx(deviceList);

        loadDevices();
    }
}
