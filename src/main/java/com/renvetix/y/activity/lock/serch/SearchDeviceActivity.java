/*
 * Finds nearby BLE locks that are not yet registered and lists them for adding. loadDevices asks
 * the presenter for the registered list, and onDeviceListLoaded records those MACs and then
 * requests fine-location permission. onPermissionGranted starts a scan that stops itself after
 * three seconds, and onLeScan adds each new unregistered device to the adapter. Tapping a row
 * sends it to the presenter for a server check, and showRenameDialog collects a name before the
 * presenter adds the lock.
 */
package com.renvetix.y.activity.lock.serch;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.utils.RotateAnimUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.DeviceBean;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.y.bean.LockBean;
import com.renvetix.app.utils.DividerItemDecoration;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(SearchDevicePresenter.class)
public class SearchDeviceActivity extends BaseActivity<SearchDevicePresenter> implements BluetoothAdapter.LeScanCallback, OnItemClickListener {
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ry_view)
    RecyclerView ryView;
    @BindView(R.id.tv_no_device)
    TextView tvNoDevice;
    @BindView(R.id.txt_hint)
    TextView txt_hint;
    private SearchDeviceAdapter adapter;
    /**
     * Devices already listed in this scan session, used to skip repeat callbacks for the same
     * device.
     */
    private List<BluetoothDevice> scannedDevices = new ArrayList<>();
    /**
     * MACs of devices already registered; onLeScan filters these out.
     */
    private List<String> registeredMacs = new ArrayList<>();
    private EditText lockNameEdit;
    /**
     * Handler created on the activity's thread; it runs the delayed task that stops the scan.
     */
    private final Handler scanHandler = new Handler();
    /**
     * Pending stop task, kept so a new scan can cancel the old timer.
     */
    private Runnable stopScanTask;

    private void setupViews() {
        setToolBarInfo(getRsString(R.string.search_device), true);
        tvMore.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_refresh, 0, 0, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ryView.setLayoutManager(layoutManager);
        ryView.setHasFixedSize(false);
        ryView.setItemAnimator(new DefaultItemAnimator());
        ryView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new SearchDeviceAdapter();
        ryView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        loadDevices();
    }

    /**
     * 开启搜索设备
     */
    private void loadDevices() {
        // The empty-state text is shown until onLeScan lists a device.
        tvNoDevice.setVisibility(View.VISIBLE);
        getPresenter().loadDeviceList();
    }


    /**
     * 显示搜索进度条
     */
    private void showScanLoading() {
        showLoading();
    }

    /**
     * 请求权限成功
     * 开启搜索设备
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Stops any scan still running before a new one starts on this callback.
        BleManager.stopScan(SearchDeviceActivity.this);
        // 3秒后停止扫描
        if (stopScanTask != null) scanHandler.removeCallbacks(stopScanTask);
        stopScanTask = new Runnable() {
            @Override
            public void run() {
                hideLoading();
                BleManager.stopScan(SearchDeviceActivity.this);
                tvMore.clearAnimation();
            }
        };
        scanHandler.postDelayed(stopScanTask, 3000);
        showScanLoading();
        // The refresh icon spins while scanning, and the stop task clears the animation.
        RotateAnimation rotateAnimation = RotateAnimUtils.getRotateAnimation();
        tvMore.startAnimation(rotateAnimation);
        rotateAnimation.start();
        BleManager.startScan(this, this);
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Negative positions are ignored.
        if (position < 0) return;
        DeviceBean bean = adapter.getItem(position);
        getPresenter().checkDeviceOnServer(bean);

    }

    /***
     * 弹出重置名字窗口
     */
    public void showRenameDialog(String device) {
        // device is the JSON text of the lock and is passed on unchanged to addLockDevice.
        LockBean lockBean = GsonUtils.fromJson(device, LockBean.class);
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final AlertView alertView = new AlertView(getString(R.string.change_lock_name), null, getString(R.string.cancel), null, new
                String[]{getString(R.string.confirm)}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                KeyboardUtils.hideKeyboard(SearchDeviceActivity.this);
                // Only position 0 submits, and only when the trimmed name is not empty; otherwise
                // a toast is shown and nothing is added.
                if (position == 0) {
                    String nickName = lockNameEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(nickName)) {
                        ToastUtils.show(getString(R.string.lock_name_not_empty));
                        return;
                    }
                    getPresenter().addLockDevice(device, nickName);
                }
            }
        });
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(this);
        ViewGroup extView = (ViewGroup) inflater.inflate(R.layout.alertext_form, null);
        EditText etName = (EditText) extView.findViewById(R.id.etName);
        // The shared form layout has two fields; this dialog hides the first and uses the second
        // for the lock name.
        etName.setVisibility(View.GONE);
        lockNameEdit = (EditText) extView.findViewById(R.id.etName1);
        lockNameEdit.setVisibility(View.VISIBLE);
        lockNameEdit.setHint(getString(R.string.please_enter_lock_name));
        lockNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                boolean active = imm.isActive();
                // Raises the dialog by 120 while the name field has focus and the input method is
                // active, so the keyboard does not cover it.
                alertView.setMarginBottom(active && b ? 120 : 0);
                System.out.println(active);
            }
        });
        alertView.addExtView(extView);
        alertView.show();
    }

    public void onDeviceListLoaded(List<DeviceListBean> data) {
        registeredMacs.clear();
        // Each registered MAC is recorded before permission is requested, so the filter is ready
        // when scan results arrive.
        for (DeviceListBean bean : data) {
            registeredMacs.add(bean.getMac());
        }
        // Scanning starts only from onPermissionGranted, after request code 100 is granted.
        requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_device;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupViews();
    }

    @Override
    public void onLeScan(BluetoothDevice device, int i, byte[] bytes) {
        if (device == null) return;
        // A device is listed once per session, and registered MACs are never listed.
        if (scannedDevices.contains(device)) return;
        if (registeredMacs.contains(device.getAddress())) return;
        scannedDevices.add(device);
        tvNoDevice.setVisibility(scannedDevices.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.addDevice(new DeviceBean(device, i));
        // The listener is set again here because setTvMore installs a fresh adapter without one.
        adapter.setItemClickListener(this);
    }


    @OnClick(R.id.tv_more)
    void setTvMore() {
        if (!App.getInstance().getBluetoothAdapter().isEnabled())
            App.getInstance().getBluetoothAdapter().enable(); //打开蓝牙
        // Clearing the list lets devices seen earlier appear again in the new scan.
        scannedDevices.clear();
        adapter = new SearchDeviceAdapter();
        adapter.clear();
        ryView.setAdapter(adapter);
        // Reloads the registered list first, which leads to a new permission request and a new
        // scan.
        loadDevices();
    }
}
