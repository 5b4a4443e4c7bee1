/*
 * Shows one lock's details and opens or closes it over BLE, through a remote open request to the
 * server, or over a USB connection when the barcode marks a USB lock. onCreate binds views, reads
 * the lock's data from the launching Intent, builds the button slide animators, starts USB
 * discovery when needed, and waits for the first layout before fanning out the lock-type icons.
 * The open button goes through the stored openType (direct, fingerprint or password screen) into
 * openLock, which either reveals the BLE and remote buttons or starts a BLE scan and connect. Most
 * results from BLE callbacks, the USB read thread and broadcasts become resultHandler messages,
 * which update the status, battery and wave overlay on the main thread.
 */
package com.renvetix.y.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.StateListDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.coolu.blelibrary.callback.ConnectCallback;
import com.coolu.blelibrary.callback.DeviceScanCallback;
import com.coolu.blelibrary.callback.ResponseCallback;
import com.coolu.blelibrary.config.BleConfig;
import com.coolu.blelibrary.device.DeviceState;
import com.coolu.blelibrary.mode.CloseLockCommand;
import com.coolu.blelibrary.mode.DeviceInfoCommand;
import com.coolu.blelibrary.mode.OpenLockCommand;
import com.coolu.blelibrary.mode.TokenCommand;
import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.EncryptUtils;
import com.elrorel.sunshinelibrary.utils.HexUtils;
import com.elrorel.sunshinelibrary.utils.LogUtils;
import com.elrorel.sunshinelibrary.utils.SpUtils;
import com.elrorel.sunshinelibrary.utils.ToastUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.y.bean.UseLockLogBean;
import com.renvetix.y.bean.UserBean;
import com.renvetix.y.helper.DrawableHelper;
import com.renvetix.y.helper.WaveHelper;
import com.renvetix.y.utils.BroadcastActions;
import com.renvetix.y.utils.ByteQueue;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.utils.JsonUtils;
import com.renvetix.y.utils.LockUtils;
import com.renvetix.y.utils.ShareUtils;
import com.renvetix.y.utils.WaveView;
import com.renvetix.y.view.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 锁详情
 */
public class LockInfoActivity extends BaseActivity implements ConnectCallback, ResponseCallback {
    private static final String logTag = LockInfoActivity.class.getSimpleName();
    /**
     * These fields are assigned by LockInfoActivity$$ViewBinder, which sets them directly from its
     * own class, so they stay package-visible.
     */
    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tvMore;
    @BindView(R.id.tv_lock_status)
    FontTextView tvLockStatus;
    @BindView(R.id.icon_battery)
    FontTextView iconBattery;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.icon_bluetooth)
    FontTextView iconBluetooth;
    @BindView(R.id.tv_bluetooth)
    TextView tvBluetooth;
    @BindView(R.id.icon_mode)
    FontTextView iconMode;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_open_lock)
    TextView tvOpenLock;
    @BindView(R.id.rl_open_bg)
    RelativeLayout rlOpenBg;
    @BindView(R.id.lock_status_bg)
    RelativeLayout lockStatusBg;
    @BindView(R.id.tv_type_zhiwen)
    FontTextView tvTypeZhiwen;
    @BindView(R.id.tv_type_ble)
    FontTextView tvTypeBle;
    @BindView(R.id.tv_type_nfc)
    FontTextView tvTypeNfc;
    @BindView(R.id.tv_type_anjian)
    FontTextView tvTypeAnjian;
    @BindView(R.id.tv_type_gprs)
    FontTextView tvTypeGprs;
    @BindView(R.id.tv_open_ble)
    TextView tvOpenBle;
    @BindView(R.id.tv_open_gprs)
    TextView tvOpenGprs;

    /**
     * Created only on API 23 and later in readIntentExtras; showFingerprintDialog returns before
     * touching it on older versions.
     */
    private FingerprintManager fingerprintManager;// 指纹管理器
    /**
     * Obtained together with fingerprintManager and used by confirmDeviceCredential to build the
     * screen-lock intent.
     */
    private KeyguardManager keyguardManager;
    /**
     * BLE address from the "mac" extra. It is matched case-insensitively against scanned devices
     * and is the prefix of the SpUtils key that stores this lock's openType.
     */
    private String macAddress;
    private Dialog connectingDialog;
    private String account;
    private String password;
    private String barcode;
    private boolean isLocked;
    private int adminFlag;// 为0时显示完整的管理菜单
    private String lockName;
    private String lockId;
    private Dialog fingerprintDialog;
    private Dialog connectFailDialog;
    private Dialog shareDialog;
    /**
     * 0 goes straight to openLock, 1 asks for a fingerprint first, 2 sends the user to the
     * password screen. Loaded per lock from SpUtils and replaced by the value the settings screen
     * returns.
     */
    private int openType;
    /**
     * lockBgHeight and lockBgWidth are the measured size of lockStatusBg, filled on its first
     * global layout; the icon fan-out radius and positions are derived from them.
     */
    private int lockBgHeight;
    private int lockBgWidth;
    private int lockIconSize;
    /**
     * Overlay shown while an operation runs. The result paths close it only when isShowing, then
     * stop waveView and re-enable tvOpenLock.
     */
    private WaveHelper waveHelper;
    private View overlayView;
    private WaveView waveView;
    /**
     * Null until the first showWaveView, which is why each hint update checks it.
     */
    private TextView hintTextView;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * latitude and longitude stay null until a location fix arrives; uploadUseLog sends 0.0 for
     * both when there is still none.
     */
    private Double latitude;
    private Double longitude;
    private boolean enterOpenFlag = false;

    private String firmwareVersion;
    /**
     * Set in the USB device-info branch of bleTimeoutHandler when the id the lock reports equals
     * the deviceId extra; the USB open and close buttons refuse to act while it is false.
     */
    private boolean deviceAuthorized = false;//设备是否已授权标识
    private boolean deviceInfoReceived = false;//是否获取到设备信息
    /**
     * Once true, openLock skips the button slide-out on remote-capable locks and goes straight to
     * BLE; a disconnect (resultHandler case -1) sets it back to false.
     */
    private boolean bleOpenRequested = false;//是否选择蓝牙开锁
    /**
     * Length in ms of each button slide; animateOpenButtons waits the same time before swapping
     * visibilities.
     */
    private int animDuration = 300;
    private ObjectAnimator bleSlideOut;
    private ObjectAnimator bleSlideIn;
    private ObjectAnimator gprsSlideOut;
    private ObjectAnimator gprsSlideIn;
    private String deviceId;
    private String deviceInfoText = "设备列表:";
    private UsbManager usbManager;
    private UsbDevice lockUsbDevice;
    private PendingIntent usbPermissionIntent;
    private UsbEndpoint usbOutEndpoint;
    private UsbEndpoint usbInEndpoint;
    /**
     * Scratch buffer for one bulk read of up to 16 bytes, reused by every pass of UsbReadThread.
     */
    byte[] usbReadBytes = new byte[16];
    /**
     * Shared between UsbReadThread, which writes each read into it, and bleTimeoutHandler, which
     * drains all available bytes on the main thread; holds up to 1024 bytes.
     */
    ByteQueue usbReadBuffer = new ByteQueue(1024);
    private UsbDeviceConnection usbConnection;
    /**
     * With show true, slides the BLE and remote buttons back to center and, after animDuration,
     * hides them and shows tvOpenLock again; with false, hides tvOpenLock and slides both buttons
     * outward. clearAnimation removes any view animation still applied before the property
     * animators start. initButtonAnimators must have run first, because the four animators are
     * used without a null check.
     */
    private void animateOpenButtons(boolean show) {
        if (show) {
            // 两个按钮滑回后显示开锁按钮
            tvOpenBle.clearAnimation();
            tvOpenGprs.clearAnimation();
            bleSlideIn.start();
            gprsSlideIn.start();
            // The visibility swap is posted instead of done at once so both buttons stay visible
            // while they slide back; the delay equals the animators' 300 ms duration.
            resultHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvOpenLock.setVisibility(View.VISIBLE);
                    tvOpenBle.setVisibility(View.GONE);
                    tvOpenGprs.setVisibility(View.GONE);
                }
            }, animDuration);
        } else {
            // 隐藏开锁按钮，两个按钮向两侧滑出
            tvOpenBle.clearAnimation();
            tvOpenGprs.clearAnimation();
            // INVISIBLE rather than GONE keeps tvOpenLock's slot in the layout, so the surrounding
            // views don't shift while the two buttons move out.
            tvOpenLock.setVisibility(View.INVISIBLE);
            tvOpenBle.setVisibility(View.VISIBLE);
            tvOpenGprs.setVisibility(View.VISIBLE);
            bleSlideOut.start();
            gprsSlideOut.start();
        }
    }


    /**
     * A zero-length alpha animation acts as a trigger: its end callback runs once the view has
     * been drawn and then fans the five lock-type icons out from the center while fading in
     * tvLockStatus. lockIconSize is set at the bottom, right after the trigger starts and before
     * the end callback reads it.
     */
    private void startLockStatusAnimation(final View view) {
        AlphaAnimation anim = new AlphaAnimation(0.7f, 1);
        anim.setDuration(0);
        view.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int r = (int) ((lockBgWidth / Math.sin(Math.toRadians(72)) - lockIconSize) / 2 - lockIconSize / 5) * 2 / 3;
                // t is the distance each icon travels. With t starting at a third of the height,
                // the test holds whenever lockIconSize is non-negative, pulling t in by a third of
                // the icon size; for a height of 900 and an icon of 70 px, t = 300 - 23 = 277.
                int t = lockBgHeight / 3;
                if (lockIconSize + t >= lockBgHeight / 3) {
                    t = (lockBgHeight / 3) - (lockIconSize / 3);
                }

                // The ratio stays below 1.1 unless the height is more than 11 times the width,
                // e.g. 900 high by 640 wide gives 90 / 640 ≈ 0.14, so t goes back to a full third
                // of the height, 300.
                if ((lockBgHeight * 0.1) / lockBgWidth < 1.1) {
                    t = lockBgHeight / 3;
                    //小屏较矮的手机，调节文字位置
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvLockStatus.getLayoutParams();
                    // tvLockStatus is moved up 20 px only when its top margin lies below t.
                    if (lp.topMargin > t) {
                        lp.setMargins(lp.leftMargin, lp.topMargin - 20, 0, 0);
                        tvLockStatus.setLayoutParams(lp);
                    }
                }

                //各开锁方式图标沿不同角度展开
                ValueAnimator animator = createLockIconAnimator(tvTypeAnjian, 72 - 18, t);
                ValueAnimator animator1 = createLockIconAnimator(tvTypeBle, 126, t);
                ValueAnimator animator2 = createLockIconAnimator(tvTypeGprs, 198, t);
                ValueAnimator animator3 = createLockIconAnimator(tvTypeNfc, 270, t);
                ValueAnimator animator4 = createLockIconAnimator(tvTypeZhiwen, 342, t);

                // setDuration on the set overrides each child's duration, so all six animators run
                // together for 1000 ms.
                AnimatorSet s = new AnimatorSet();
                s.playTogether(ObjectAnimator.ofFloat(tvLockStatus, "alpha", new float[]{0, 1}), animator3, animator4, animator2, animator, animator1);
                s.setDuration(1000);
                s.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //设置锁和各种描述图标大小
        lockIconSize = lockBgWidth * 7 / 64;
    }

    /**
     * Returns an unstarted animator that moves view in a straight line at angle degrees out to
     * distance r; the caller starts it. The evaluator computes the offset from the fraction alone,
     * r * fraction * cos and r * fraction * sin, so for r = 300, angle 270 and fraction 0.5 the
     * point is about (0, -150). Each update places the view relative to the horizontal center and
     * a point 40 px below one third of lockBgHeight.
     */
    public ValueAnimator createLockIconAnimator(final View view, final int angle, final int r) {

        ValueAnimator tvAnim = new ValueAnimator();

        // A single object value is enough because the evaluator never reads startValue or
        // endValue.
        tvAnim.setObjectValues(new PointF(0, 0));
        tvAnim.setInterpolator(new LinearInterpolator());
        tvAnim.setEvaluator(new TypeEvaluator() {
            public PointF computePoint(float fraction, PointF startValue,
                                       PointF endValue) {
                Log.v("znz", "znz ---> " + fraction);
                PointF point = new PointF();
                point.x = (float) (r * fraction * (Math.cos(Math.PI * angle / 180)));
                point.y = (float) (r * fraction * (Math.sin(Math.PI * angle / 180)));
                return point;
            }

            @Override
            public Object evaluate(float fraction, Object startValue,
                                   Object endValue) {
                return computePoint(fraction, (PointF) startValue,
                        (PointF) endValue);
            }

        });
        tvAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // New LayoutParams carry none of the XML layout rules, so the icon is positioned
                // only by these margins from the parent's top-left corner, sized lockIconSize
                // square.
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(lockIconSize, lockIconSize);
                lp1.leftMargin = (int) point.x + (lockBgWidth / 2 - lockIconSize / 2);
                lp1.topMargin = (int) point.y + (lockBgHeight / 3 + 40);
                Log.v("znz", "point.x ---> " + point.x);
                Log.v("znz", "point.y ---> " + point.y);
                view.setLayoutParams(lp1);
            }
        });

        return tvAnim;
    }

    /**
     * Paints the status background with the theme's background color and gives the three action
     * buttons a state drawable built from the theme's normal and pressed colors.
     */
    @Override
    public void applyThemeColors() {
        StateListDrawable d1 = DrawableHelper.createStateDrawable(lockStatusBg.getContext(), App.getInstance().getThemeColors().getBackgroundColor(), -1, -1, -1);
        lockStatusBg.setBackgroundDrawable(d1);

        StateListDrawable d2 = DrawableHelper.createStateDrawable(tvOpenLock.getContext(), App.getInstance().getThemeColors().getNormalColor(), App.getInstance().getThemeColors().getPressedColor(), -1, -1);
        tvOpenLock.setBackgroundDrawable(d2);

        StateListDrawable d3 = DrawableHelper.createStateDrawable(tvOpenBle.getContext(), App.getInstance().getThemeColors().getNormalColor(), App.getInstance().getThemeColors().getPressedColor(), -1, -1);
        tvOpenBle.setBackgroundDrawable(d3);

        StateListDrawable d4 = DrawableHelper.createStateDrawable(tvOpenGprs.getContext(), App.getInstance().getThemeColors().getNormalColor(), App.getInstance().getThemeColors().getPressedColor(), -1, -1);
        tvOpenGprs.setBackgroundDrawable(d4);
    }

    /**
     * Handles the app broadcasts listed in BroadcastActions' filter. The unbind, unauthorize and
     * delete actions each re-check with the server whether this lock is still in the user's device
     * list; the remote-open confirmation is treated like a successful open, message 2, which also
     * uploads the use log.
     */
    private BroadcastReceiver lockActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            intent.getStringExtra("data");
            switch (action) {
                case "com.renvetix.y.utils.config.UNBIND_LOCK":
                    checkDeviceAuthorized();
                    break;
                case "com.renvetix.y.utils.config.UNAUTH_LOCK":
                    checkDeviceAuthorized();
                    break;
                case "com.renvetix.y.utils.config.deleteAuth":
                    checkDeviceAuthorized();
                    break;
                case "com.renvetix.y.utils.config.GPRS_OPEN_OK":
                    resultHandler.sendEmptyMessage(2);
                    break;
            }

        }
    };

    /**
     * Main-thread dispatcher for lock events; it is created while the activity is constructed on
     * the main thread, so its messages and posted Runnables may touch views. Senders are
     * onResponse, the BLE connection callbacks, startBleConnect's timeouts, bleTimeoutHandler's
     * USB parsing and lockActionReceiver.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent 2000 ms after onConnected. Requesting the token starts the BLE chain:
                // onResponse's 1538 case asks for the battery, its 514 case leads to case 1 below,
                // and that sends the open command.
                case 0://连接成功
                    App.getInstance().getBleManager().sendGetToken();
                    tvBluetooth.setText(getString(R.string.did_connected));
                    iconBluetooth.setTextColor(Color.GREEN);
                    break;
                // Resets every indicator to its idle look and clears bleOpenRequested, so the next
                // openLock on a remote-capable lock reveals the two buttons again. Any earlier
                // failure dialog is dismissed and replaced, so only one stays on screen.
                case -1://断开连接
                    tvBluetooth.setText(getString(R.string.disconnected));
                    iconBluetooth.setTextColor(Color.WHITE);
                    iconBattery.setTextColor(Color.WHITE);
                    tvBattery.setText("0%");
                    refreshLockStatusText(false);
                    tvLockStatus.setTextColor(Color.WHITE);
                    bleOpenRequested = false;

                    if (waveHelper != null && waveHelper.isShowing()) {
                        waveHelper.dismiss();
                        waveView.stop();
                        tvOpenLock.setEnabled(true);
                    }

                    if (connectFailDialog != null) {
                        connectFailDialog.dismiss();
                        connectFailDialog = null;
                    }
                    connectFailDialog = DialogHelper.showHint(LockInfoActivity.this, getString(R.string.device_connected_fail_hint));
                    break;
                // arg1 comes from onResponse's msgLen and is shown as a percentage, e.g. 85
                // becomes "85%". Sending the open command 500 ms later means that on a fresh
                // connection, reading the battery leads straight into opening.
                case 1:
                    iconBattery.setTextColor(Color.GREEN);
                    String electricity = msg.arg1 + "%";
                    tvBattery.setText(electricity);
                    resultHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (hintTextView != null) {
                                hintTextView.setText(getString(R.string.unlocking));
                            }
                            App.getInstance().getBleManager().sendOpenLock();
                        }
                    }, 500);
                    break;
                // Shows success at once, switches the status text after 500 ms, and uploads the
                // use log immediately; uploadUseLog reads the battery from tvBattery's current
                // text, minus its last character.
                case 2://开锁成功
                    if (hintTextView != null) {
                        hintTextView.setText(getString(R.string.lock_open_success));
                    }
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLockStatusText(true);
                            tvLockStatus.setTextColor(Color.parseColor("#1afa29"));
                            if (waveHelper != null && waveHelper.isShowing()) {
                                waveHelper.dismiss();
                                waveView.stop();
                                tvOpenLock.setEnabled(true);
                            }
                        }
                    }, 500);
                    uploadUseLog();
                    break;
                // Shows the isLock=false text first, then 500 ms later the isLock=true text;
                // refreshLockStatusText gives different text for the two only for lock type 1.
                case 3://关锁响应
                    refreshLockStatusText(false);
                    tvLockStatus.setTextColor(Color.WHITE);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLockStatusText(true);
                            tvLockStatus.setTextColor(Color.parseColor("#1afa29"));
                            if (waveHelper != null && waveHelper.isShowing()) {
                                waveHelper.dismiss();
                                waveView.stop();
                                tvOpenLock.setEnabled(true);
                            }
                        }
                    }, 500);
                    break;
                case 4://恢复关闭状态
                    refreshLockStatusText(false);
                    tvLockStatus.setTextColor(Color.WHITE);
                    break;
                // The failure cases close the overlay and re-enable tvOpenLock, which
                // setTvOpenLock disabled, before showing the hint dialog.
                case 14://开锁失败
                    if (waveHelper != null && waveHelper.isShowing()) {
                        waveHelper.dismiss();
                        waveView.stop();
                        tvOpenLock.setEnabled(true);
                    }
                    if (hintTextView != null) {
                        hintTextView.setText(getString(R.string.lock_open_failed));
                    }
                    DialogHelper.showHint(LockInfoActivity.this, getString(R.string.lock_open_failed));
                    break;
                case 15://关锁失败
                    if (waveHelper != null && waveHelper.isShowing()) {
                        waveHelper.dismiss();
                        waveView.stop();
                        tvOpenLock.setEnabled(true);
                    }
                    if (hintTextView != null) {
                        hintTextView.setText(getString(R.string.close_lock_fail));
                    }
                    DialogHelper.showHint(LockInfoActivity.this, getString(R.string.lock_open_failed));
                    break;
                // 153 is armed for 10 s when scanning starts and removed when the lock is found;
                // 152 is then armed for 10 s and removed by onConnected. Either one firing means
                // that stage did not finish in time.
                case 152://连接超时
                case 153://连接超时
                    if (waveHelper != null && waveHelper.isShowing()) {
                        waveHelper.dismiss();
                        waveView.stop();
                        tvOpenLock.setEnabled(true);
                    }
                    connectFailDialog = DialogHelper.showHint(LockInfoActivity.this, getString(R.string.device_connected_fail_hint));
                    break;
            }
        }
    };

    /**
     * Appends to deviceInfoText and never clears it. The permission-grant path empties it first,
     * then lists the devices again as it opens the lock.
     */
    private void appendUsbDeviceInfo(final UsbDevice device) {
        // Each device adds a seven-line block; the class line pairs the numeric code with
        // describeUsbClass's text, e.g. USB_CLASS_HID (3) adds the human interface devices label.
        deviceInfoText += "\nDeviceID: " + device.getDeviceId() + "\n"
                + "DeviceName: " + device.getDeviceName() + "\n"
                + "DeviceClass: " + device.getDeviceClass()
                + " - " + describeUsbClass(device.getDeviceClass()) + "\n"
                + "DeviceSubClass: " + device.getDeviceSubclass() + "\n"
                + "VendorID: " + device.getVendorId() + "\n"
                + "ProductID: " + device.getProductId() + "\n";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Maps a UsbConstants class code to a readable label; any code not listed falls back to
     * "Unknown USB class!".
     */
    private String describeUsbClass(int deviceClass) {
        String s = "Unknown USB class!";
        switch (deviceClass) {
            case UsbConstants.USB_CLASS_APP_SPEC:
                s = "Application specific USB class";
                break;
            case UsbConstants.USB_CLASS_AUDIO:
                s = "USB class for audio devices";
                break;
            case UsbConstants.USB_CLASS_CDC_DATA:
                s = "USB class for CDC devices (communications device class)";
                break;
            case UsbConstants.USB_CLASS_COMM:
                s = "USB class for communication devices";
                break;
            case UsbConstants.USB_CLASS_CONTENT_SEC:
                s = "USB class for content security devices";
                break;
            case UsbConstants.USB_CLASS_CSCID:
                s = "USB class for content smart card devices";
                break;
            case UsbConstants.USB_CLASS_HID:
                s = "USB class for human interface devices (for example, mice and keyboards)";
                break;
            case UsbConstants.USB_CLASS_HUB:
                s = "USB class for USB hubs";
                break;
            case UsbConstants.USB_CLASS_MASS_STORAGE:
                s = "USB class for mass storage devices";
                break;
            case UsbConstants.USB_CLASS_MISC:
                s = "USB class for wireless miscellaneous devices";
                break;
            case UsbConstants.USB_CLASS_PER_INTERFACE:
                s = "USB class indicating that the class is determined on a per-interface basis";
                break;
            case UsbConstants.USB_CLASS_PHYSICA:
                s = "USB class for physical devices";
                break;
            case UsbConstants.USB_CLASS_PRINTER:
                s = "USB class for printers";
                break;
            case UsbConstants.USB_CLASS_STILL_IMAGE:
                s = "USB class for still image devices (digital cameras)";
                break;
            case UsbConstants.USB_CLASS_VENDOR_SPEC:
                s = "Vendor specific USB class";
                break;
            case UsbConstants.USB_CLASS_VIDEO:
                s = "USB class for video devices";
                break;
            case UsbConstants.USB_CLASS_WIRELESS_CONTROLLER:
                s = "USB class for wireless controller devices";
                break;
        }
        return s;
    }




    /**
     * 处理USB权限、插入和拔出事件的广播接收器
     */
    private BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the permission action does real work: on a grant with a device in the extra,
            // the device text is reset and findUsbLock runs again, now passing the hasPermission
            // check and opening the connection. A denial is only logged.
            String action = intent.getAction();
            Log.e(UsbLockActivity.class.getSimpleName(), "permission is denied");
            if (action.equals("com.android.example.USB_PERMISSION")) {
                synchronized (this) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null) {
                            deviceInfoText = "";
                            findUsbLock();
                        }
                    } else {
                        Log.v(UsbLockActivity.class.getSimpleName(), "permission is denied");
                    }
                }
            } else if (action.equals(UsbManager.ACTION_USB_ACCESSORY_DETACHED)) {
                UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device != null) {
                    Log.v(UsbLockActivity.class.getSimpleName(), "与设备断开连接");
                }
            } else if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                Log.v(UsbLockActivity.class.getSimpleName(), "设备接入");
            }
        }

    };

    /**
     * Serves the USB exchange despite its name. what 0 is the 5 s timeout armed by the USB open
     * and close buttons; what 1 is sent by UsbReadThread after each read and parses the reply. It
     * is created on the main thread, so the read thread's data is handled where views can be
     * updated.
     */
    @SuppressLint("HandlerLeak")
    private Handler bleTimeoutHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:   //USB通信超时
                    if (waveHelper != null && waveHelper.isShowing()) {
                        waveHelper.dismiss();
                        waveView.stop();
                        tvOpenLock.setEnabled(true);
                    }
                    DialogHelper.showHint(LockInfoActivity.this, getString(R.string.connect_over_time));
                    break;
                case 1:
                    // Any incoming data cancels the pending timeout, whether or not it answers the
                    // command that armed it.
                    bleTimeoutHandler.removeMessages(0);
                    // Takes every buffered byte at once, e.g. one 16-byte block from a single
                    // read, so the parsing below handles one decrypted reply per message.
                    int c = usbReadBuffer.available();
                    byte[] result = new byte[c];
                    usbReadBuffer.read(result, c);
                    // Replies are decrypted with the same BleConfig.KEY used to encrypt outgoing
                    // commands, then dispatched by the hex prefix of the plain bytes.
                    byte[] dres = EncryptUtils.decrypt(result, BleConfig.KEY);
                    Log.e("mystring", "length:" + dres.length);
                    // Token reply: for a 16-byte reply, bytes 3 to 6 become the DeviceState token.
                    // The device-info command is then encrypted and written, continuing the chain
                    // that findUsbLock starts with the token command.
                    if (HexUtils.bytesToHex(dres).startsWith("0602")) {//获取设备基本信息响应
                        if (dres != null && dres.length == 16 && dres[0] == 0x06 && dres[1] == 0x02) {
                            byte[] blesn = {dres[3], dres[4], dres[5], dres[6]};//蓝牙通信块
                            DeviceState.getInstance().setToken(blesn);
                        }
                        byte[] bytes2 = EncryptUtils.encrypt(HexUtils.hexToBytes(new DeviceInfoCommand().build()), BleConfig.KEY);
                        new UsbWriteThread(bytes2).start();
                    } else if (HexUtils.bytesToHex(dres).startsWith("0902")) {//获取设备信息响应
                        // Bytes 4 through 15 are copied and hex-encoded into a 24-character id,
                        // which is compared with the deviceId extra; a match sets
                        // deviceAuthorized, a mismatch clears it.
                        byte[] result1 = new byte[12];
                        System.arraycopy(dres, 4, result1, 0, 12);
                        String deviceId = HexUtils.bytesToHex(result1);
                        Log.e(LockInfoActivity.class.getSimpleName(), "deviceId:" + deviceId);
                        if (TextUtils.isEmpty(deviceId)) {
                            ToastUtils.show(getString(R.string.get_device_info_error));
                            deviceInfoReceived = false;
                        } else {
                            deviceInfoReceived = true;
                            if (deviceId.equals(LockInfoActivity.this.deviceId)) {
                                deviceAuthorized = true;
                            } else {
                                deviceAuthorized = false;
                            }
                        }
                    } else if (HexUtils.bytesToHex(dres).startsWith("0502")) {//开锁响应
                        // A reply starting "05020101" is treated as open failure (message 14) and
                        // any other "0502" reply as success (message 2); close replies under
                        // "050D" follow the same split with 15 and 3.
                        if (HexUtils.bytesToHex(dres).startsWith("05020101")) {
                            resultHandler.sendEmptyMessage(14);
                        } else {
                            resultHandler.sendEmptyMessage(2);
                        }
                    } else if (HexUtils.bytesToHex(dres).startsWith("050D")) {//关锁响应
                        if (HexUtils.bytesToHex(dres).startsWith("050D0101")) {
                            resultHandler.sendEmptyMessage(15);
                        } else {
                            if (hintTextView != null) {
                                hintTextView.setText(getString(R.string.close_lock_success));
                            }
                            resultHandler.sendEmptyMessage(3);
                        }
                    }
                    break;
            }
        }
    };

    private Handler connectTimeoutHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:   //连接超时
                    connectTimeoutHandler.sendEmptyMessageDelayed(153, 5000);
                    break;
            }
        }
    };

    /**
     * Must run after ButterKnife.bind, because it writes the title, icons and status into bound
     * views. It copies the lock's data from the launching Intent, turns green each lock-type icon
     * the barcode supports, loads the stored openType, and makes this screen the response callback
     * of the app-wide BLE manager, so onResponse receives its replies.
     */
    private void readIntentExtras() {
        //指纹
        if (Build.VERSION.SDK_INT >= 23) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);// 获取系统级服务
            keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        }

        macAddress = getIntent().getStringExtra("mac");
        lockId = getIntent().getStringExtra("lockId");
        lockName = getIntent().getStringExtra("name");
        adminFlag = getIntent().getIntExtra("isAdmin", 0);
        barcode = getIntent().getStringExtra("barcode");
        password = getIntent().getStringExtra("password");
        // Any non-zero "isLock" extra counts as locked; a missing extra reads as 0, i.e. not
        // locked.
        isLocked = getIntent().getIntExtra("isLock", 0) == 0 ? false : true;
        account = getIntent().getStringExtra("account");
        deviceId = getIntent().getStringExtra("deviceId");
        firmwareVersion = getIntent().getStringExtra("firmwareVersion");
        enterOpenFlag = getIntent().getBooleanExtra("enterOpen", false);

        titleBarText.setText(lockName);
        String backIconCode = getResources().getString(R.string.back_icon);
        String moreIconCode = getResources().getString(R.string.more_icon);
        tvUser.setText(backIconCode);
        tvMore.setText(moreIconCode);
        tvUser.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.VISIBLE);
        tvUser.setTextSize(25);
        // Shows the isLock=false text for the lock type before any real state is known.
        refreshLockStatusText(false);

        if (LockUtils.supportsGprs(barcode)) {//门锁类型
            tvTypeGprs.setTextColor(Color.GREEN);
        }

        if (LockUtils.supportsBle(barcode)) {
            tvTypeBle.setTextColor(Color.GREEN);
        }

        if (LockUtils.supportsFingerprint(barcode)) {
            tvTypeZhiwen.setTextColor(Color.GREEN);
        }

        if (LockUtils.supportsButton(barcode)) {
            tvTypeAnjian.setTextColor(Color.GREEN);
        }

        if (LockUtils.supportsNfc(barcode)) {
            tvTypeNfc.setTextColor(Color.GREEN);
        }

        //获取当前用户的openType
        openType = SpUtils.getInt(this, macAddress + "com.renvetix.y.activity.openTpye");

        App.getInstance().getBleManager().setResponseCallback(this);
    }

    /**
     * Takes the XML width of the BLE icon as a first lockIconSize, then waits for lockStatusBg's
     * first global layout to read its measured size. The listener removes itself before starting
     * the fan-out, so the animation runs only once; removeGlobalOnLayoutListener is the older name
     * of removeOnGlobalLayoutListener.
     */
    private void setupLockStatusLayout() {
        RelativeLayout.LayoutParams lockIconLp = (RelativeLayout.LayoutParams) tvTypeBle.getLayoutParams();
        lockIconSize = lockIconLp.width;
        lockStatusBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lockBgHeight = lockStatusBg.getMeasuredHeight();
                lockBgWidth = lockStatusBg.getMeasuredWidth();
                lockStatusBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                startLockStatusAnimation(lockStatusBg);
            }
        });
    }

    /**
     * 开启定位服务，获取经纬度
     */
    private void startLocating() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只获取一次定位
        locationOption.setOnceLocation(true);
        //设置是否返回最新经纬度
        locationOption.setOnceLocationLatest(true);

        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            // Because of setOnceLocation this runs once per startLocating call. Only error code 0
            // updates latitude and longitude, so a failed fix keeps earlier values. Each
            // startLocating call, from onResume and from openLock, replaces locationClient and
            // locationOption with new instances.
            @Override
            public void onLocationChanged(AMapLocation loc) {
                if (null != loc) {
                    //解析定位结果
                    if (loc.getErrorCode() == 0) {
                        LogUtils.debug(logTag, loc.getLatitude() + "," + loc.getLongitude());
                        longitude = loc.getLongitude();
                        latitude = loc.getLatitude();
                    } else {
                        LogUtils.debug(logTag, "location Error, ErrCode:"
                                + loc.getErrorCode() + ", errInfo:"
                                + loc.getErrorInfo());
                    }
                }
            }
        });
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Scans for the device whose address equals macAddress and connects to it with this screen as
     * the ConnectCallback. Each stage has a 10 s timeout in resultHandler, 153 for scanning and
     * 152 for connecting. If checkPermissions reports the coarse location permission missing, it
     * returns without scanning or arming a timeout.
     */
    private void startBleConnect() {
        if (connectingDialog != null) {
            connectingDialog = null;
        }
        if (!checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
            return;
        }

        App.getInstance().getBleManager().stopScan();

        resultHandler.sendEmptyMessageDelayed(153, 10000);

        App.getInstance().getBleManager().startScan(new DeviceScanCallback() {
            @Override
            public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
                if (device != null && !TextUtils.isEmpty(device.getAddress())) {
                    // equalsIgnoreCase lets a lower-case "mac" extra match the upper-case address
                    // form BluetoothDevice reports.
                    if (macAddress.equalsIgnoreCase(device.getAddress())) {
                        resultHandler.removeMessages(153);
                        App.getInstance().getBleManager().stopScan();
                        resultHandler.sendEmptyMessageDelayed(152, 10000);
                        App.getInstance().getBleManager().connect(device, LockInfoActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Reports a successful open to the server. The battery value is tvBattery's text without its
     * last character, e.g. "85%" becomes "85", and lockId must parse as an integer or parseInt
     * throws. Without a location fix both coordinates are sent as 0.0. The request is bound to the
     * lifecycle through bindUntilEvent, and its success callback does nothing further.
     */
    private void uploadUseLog() {
        UseLockLogBean bean = new UseLockLogBean();
        bean.setUserId(App.getInstance().getUser().getId());
        bean.setLockId(Integer.parseInt(lockId));
        bean.setElectricity(tvBattery.getText().toString().trim().substring(0, tvBattery.getText().toString().trim().length() - 1));
        bean.setFirmwareVersion(DeviceState.getInstance().getFirmwareVersion());
        Log.e(LockInfoActivity.class.getSimpleName(), "lat:" + latitude + ",lon:" + longitude);
        if (latitude == null) {
            latitude = 0.0;
            longitude = 0.0;
        }
        bean.setLat(latitude + "");
        bean.setLon(longitude + "");
        bean.setStatus(1);
        ApiClient.getInstance().addUseLockLog(bean).compose(bindUntilEvent(getLifecycleEvent())).subscribe(new ApiCallback(this, false) {
            @Override
            protected void onSuccess(String data) {
            }
        });
    }

    /**
     * Asks the server to unbind this lock for the current user. On success it closes the screen
     * and resets this lock's stored openType to 0, so the lock opens directly if it is added
     * again. A JSON error is only printed.
     */
    private void unbindLock() {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("userId", App.getInstance().getUser().getId());
            json.put("lockId", lockId);

            ApiClient.getInstance().unbindLock(json.toString()).compose(bindUntilEvent(getLifecycleEvent())).subscribe(new ApiCallback(LockInfoActivity.this, true) {
                @Override
                protected void onSuccess(String s) {
                    ToastUtils.show(getString(R.string.unbind_lock_success));
                    ActivityUtils.finishActivity(LockInfoActivity.this);
                    SpUtils.put(LockInfoActivity.this, macAddress + "com.renvetix.y.activity.openTpye", 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the user's chosen check before openLock. tvOpenLock was disabled by setTvOpenLock,
     * so the branches that stop here re-enable it; the fingerprint and password outcomes are
     * finished in their callbacks and onActivityResult.
     */
    private void handleOpenType() {
        switch (openType) {
            case 0://APP
                openLock();
                break;
            case 1://指纹
                if (LockUtils.isFingerprintAvailable(LockInfoActivity.this)) {
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                        fingerprintDialog = null;
                    }
                    showFingerprintDialog(null);
                } else {
                    tvOpenLock.setEnabled(true);
                }
                break;
            case 2: // 密码
                // Only the presence of a value under PASSWORD_TYPE is checked here;
                // PasswordNumberActivity does the verification, and its verdict returns to
                // onActivityResult with request code 1002 and type 0.
                Object pwd = SpUtils.get(this, "com.renvetix.y.activity.PASSWORD_TYPE");
                if (pwd != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);// 0 验证
                    bundle.putString("mac", macAddress);
                    Intent intent = new Intent(this, PasswordNumberActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1002);
                } else {
                    ToastUtils.show(getString(R.string.not_pwd_is_set));
                    tvOpenLock.setEnabled(true);
                }
                break;
        }
    }

    /**
     * 开锁
     */
    private void openLock() {
        // Starts a fresh location fix so uploadUseLog can attach coordinates after a successful
        // open.
        startLocating();
        // For a lock that supports the remote route, the first press only reveals the BLE and
        // remote buttons. BLE is used directly once tvOpenBle has set bleOpenRequested, or when
        // the lock has no remote route.
        if (LockUtils.supportsGprs(barcode) && !bleOpenRequested) {
            animateOpenButtons(false);
            tvOpenLock.setEnabled(true);
        } else {
            // With Bluetooth off, only enabling it is requested and the button is released; the
            // user presses again once Bluetooth is on.
            if (!App.getInstance().getBleManager().isBluetoothEnabled()) {
                App.getInstance().getBleManager().enableBluetooth();
                tvOpenLock.setEnabled(true);
            } else {
                // After 200 ms the overlay is shown, then the open command goes out on an existing
                // connection, or scanning starts; on a new connection the open is sent later by
                // resultHandler case 1, after the token and battery replies.
                resultHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showWaveView();
                        if (App.getInstance().getBleManager().isConnected()) {
                            if (hintTextView != null) {
                                hintTextView.setText(getString(R.string.unlocking));
                            }
                            App.getInstance().getBleManager().sendOpenLock();
                        } else {
                            if (hintTextView != null) {
                                hintTextView.setText(getString(R.string.connecting));
                            }
                            startBleConnect();
                        }
                    }
                }, 200);
            }
        }

    }

    /**
     * Loads the first locally stored UserBean, fetches that user's device list, and, if macAddress
     * is not among the returned macs, tells the user, resets this lock's openType and closes the
     * screen. With no stored user nothing is requested. contains uses equals, so this mac
     * comparison is case-sensitive, unlike the BLE scan match.
     */
    private void checkDeviceAuthorized() {
        try {
            List<UserBean> users = App.getInstance().getDaoSession().getUserBeanDao().loadAll();
            if (users.size() > 0) {
                //获取设备列表
                JSONObject json = new JSONObject();
                json.put("userId", users.get(0).getId());
                ApiClient.getInstance().getDeviceList(json.toString()).compose(bindUntilEvent(getLifecycleEvent())).subscribe(new ApiCallback(this, true) {
                    @Override
                    protected void onSuccess(String s) {
                        LogUtils.debug(logTag, s);
                        List<DeviceListBean> lists = JsonUtils.parseList(s, DeviceListBean.class);

                        List<String> macs = new ArrayList<>();
                        for (DeviceListBean bean : lists) {
                            macs.add(bean.getMac());
                        }
                        if (!macs.contains(macAddress)) {
                            ToastUtils.show(lockName + getString(R.string.delete_by_friends));
                            SpUtils.put(LockInfoActivity.this, macAddress + "com.renvetix.y.activity.openTpye", 0);
                            ActivityUtils.finishActivity(LockInfoActivity.this);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show wave view
     */
    private void showWaveView() {
        // Each call inflates a new overlay and replaces waveView, hintTextView and waveHelper, so
        // later hint updates and dismissals reach only the newest one. The helper is built with
        // tvOpenLock and this overlay as its content, and the wave starts right away.
        overlayView = View.inflate(this, R.layout.layout_ai, null);
        waveView = (WaveView) overlayView.findViewById(R.id.wave_view);
        hintTextView = (TextView) overlayView.findViewById(R.id.tv_hint);

        waveView.setDuration(3000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.RED);
        waveView.setInterpolator(new android.support.v4.view.b.c());

        waveHelper = new WaveHelper.Builder(this, tvOpenLock).setContentView(overlayView).build();
        waveView.start();
    }

    /**
     * The slide distance is tvOpenLock's layout width minus 50, e.g. 400 gives 350 px: tvOpenBle
     * moves left and tvOpenGprs right by that much, and the In animators reverse them. The width
     * must be a fixed size in the layout, since MATCH_PARENT or WRAP_CONTENT are negative
     * constants and would give a small reversed slide.
     */
    private void initButtonAnimators() {
        int slideDis = ((RelativeLayout.LayoutParams) tvOpenLock.getLayoutParams()).width - 50;
        bleSlideOut = ObjectAnimator.ofFloat(tvOpenBle, "translationX", 0f, -slideDis);
        bleSlideOut.setDuration(animDuration);

        bleSlideIn = ObjectAnimator.ofFloat(tvOpenBle, "translationX", -slideDis, 0f);
        bleSlideIn.setDuration(animDuration);

        gprsSlideOut = ObjectAnimator.ofFloat(tvOpenGprs, "translationX", 0f, slideDis);
        gprsSlideOut.setDuration(animDuration);

        gprsSlideIn = ObjectAnimator.ofFloat(tvOpenGprs, "translationX", slideDis, 0f);
        gprsSlideIn.setDuration(animDuration);
    }

    /**
     * Picks the status glyph for the barcode's lock type. isLock true gives the same text as false
     * for every type except 1, which shows lock_open instead of lock_close; a type outside -1..5
     * leaves the text unchanged.
     */
    private void refreshLockStatusText(boolean isLock) {
        if (!isLock) {
            switch (LockUtils.getLockType(barcode)) {
                case -1:
                    tvLockStatus.setText(R.string.lock_close);
                    break;
                case 0:
                    tvLockStatus.setText(R.string.icon_cycle_lock);
                    break;
                case 1:
                    tvLockStatus.setText(R.string.lock_close);
                    break;
                case 2:
                    tvLockStatus.setText(R.string.lock_close);
                    break;
                case 3:
                    tvLockStatus.setText(R.string.lock_close);
                    break;
                case 4:
                    tvLockStatus.setText(R.string.icon_zw_lock);
                    break;
                case 5:
                    tvLockStatus.setText(R.string.icon_mensuo);
                    break;
            }
        } else {
            switch (LockUtils.getLockType(barcode)) {
                case -1:
                    tvLockStatus.setText(R.string.lock_close);
                    break;
                case 0:
                    tvLockStatus.setText(R.string.icon_cycle_lock);
                    break;
                case 1:
                    tvLockStatus.setText(R.string.lock_open);
                    break;
                case 2:
                    tvLockStatus.setText(R.string.lock_close);
                    break;
                case 3:
                    tvLockStatus.setText(R.string.lock_close);
                    break;
                case 4:
                    tvLockStatus.setText(R.string.icon_zw_lock);
                    break;
                case 5:
                    tvLockStatus.setText(R.string.icon_mensuo);
                    break;
            }
        }
    }

    /**
     * Falls back to the device's screen lock after a fingerprint error; the outcome comes back to
     * onActivityResult with request code 2000. createConfirmDeviceCredentialIntent returns null
     * when no secure screen lock is set, and then nothing starts.
     */
    private void confirmDeviceCredential() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= 21) {
            intent = keyguardManager.createConfirmDeviceCredentialIntent(
                    "finger", getString(R.string.fingerprint_recognition));
        }
        if (intent != null) {
            startActivityForResult(intent, 2000);
        }
    }

    /**
     * Lists the attached USB devices and remembers the one whose vendor and product IDs equal the
     * fixed values. Once permission is held, it claims interface 1, takes endpoint 0 for writes
     * and endpoint 1 for reads, and sends the encrypted token command to start the exchange.
     * Without permission it asks for it, and usbReceiver calls this method again on a grant. Any
     * exception ends in a toast.
     */
    private void findUsbLock() {
        try {
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            for (UsbDevice usbDevice : deviceList.values()) {
                appendUsbDeviceInfo(usbDevice);
                Log.e("device", "vid:" + usbDevice.getVendorId() + "   pid:" + usbDevice.getProductId() + "   " + usbDevice.getDeviceName());
                //查找设备
                if (0x28E9 == usbDevice.getVendorId() && 0x018A == usbDevice.getProductId()) {
                    lockUsbDevice = usbDevice;
                }
            }
            if (lockUsbDevice == null) {
                Log.e(UsbLockActivity.class.getSimpleName(), "没有获取到设备");
            } else {
                if (usbManager.hasPermission(lockUsbDevice)) {
                    UsbInterface usbInterface = lockUsbDevice.getInterface(1);
                    //获取用于读写的端点
                    usbOutEndpoint = usbInterface.getEndpoint(0);
                    usbInEndpoint = usbInterface.getEndpoint(1);
                    //打开设备，获取UsbDeviceConnection对象，连接设备，用于后面的通讯
                    usbConnection = usbManager.openDevice(lockUsbDevice);
                    // force = true detaches any kernel driver bound to the interface so this
                    // connection can claim it.
                    usbConnection.claimInterface(usbInterface, true);

                    //获取基本信息
                    byte[] bytes2 = EncryptUtils.encrypt(HexUtils.hexToBytes(new TokenCommand().build()), BleConfig.KEY);
                    // The reply is collected by UsbReadThread and handled in bleTimeoutHandler's
                    // "0602" branch.
                    new UsbWriteThread(bytes2).start();
                } else {
                    //提示权限申请
                    requestUsbPermission(lockUsbDevice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.get_device_info_error, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Cancels the 152 connect timeout and waits 2000 ms before resultHandler's case 0 requests the
     * token.
     */
    @Override
    public void onConnected(String address, String serviceString) {
        if (connectingDialog != null && connectingDialog.isShowing()) {
            connectingDialog.dismiss();
            connectingDialog = null;
        }
        resultHandler.removeMessages(152);
        resultHandler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Dismisses connectingDialog, leaving the field as it is; the indicator reset and failure
     * dialog happen in resultHandler case -1 on the main thread.
     */
    @Override
    public void onDisconnected(int reason) {
        if (connectingDialog != null && connectingDialog.isShowing()) {
            connectingDialog.dismiss();
        }
        resultHandler.sendEmptyMessage(-1);
    }

    /**
     * Handled here directly rather than through resultHandler: closes the overlay and replaces any
     * earlier failure dialog with a new one.
     */
    @Override
    public void onConnectFailed(int reason) {
        if (waveHelper != null && waveHelper.isShowing()) {
            waveHelper.dismiss();
            waveView.stop();
            tvOpenLock.setEnabled(true);
        }
        if (connectFailDialog != null) {
            connectFailDialog.dismiss();
            connectFailDialog = null;
        }
        connectFailDialog = DialogHelper.showHint(LockInfoActivity.this, getString(R.string.device_connected_fail_hint));
    }

    @Override
    public void onStatusChanged(int state) {
    }

    /**
     * Maps a BLE reply id and its ok flag to a resultHandler message. For 514, msgLen carries the
     * value shown as the battery, and it is forwarded whether or not isOk is set. 1538 only
     * triggers the battery request 500 ms later. 1285 is rebroadcast as CHANGE_PWD_OK or
     * CHANGE_PWD_FAIL with an empty "data" extra. 1293, 1538 and 61954 act only when isOk is set;
     * ids not listed are ignored.
     */
    @Override
    public void onResponse(int msgId, boolean isOk, int msgLen) {
        if (isOk) {
            switch (msgId) {
                case 514:// 电量
                    Message msg = resultHandler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = msgLen;
                    resultHandler.sendMessage(msg);
                    break;
                case 1282:
                    resultHandler.sendEmptyMessage(2);
                    break;
                case 1285:
                    Intent intent = new Intent("com.renvetix.y.utils.config.CHANGE_PWD_OK");
                    intent.putExtra("data", "");
                    sendBroadcast(intent);
                    break;
                case 1288:
                    resultHandler.sendEmptyMessage(3);
                    break;
                case 1293:
                    resultHandler.sendEmptyMessage(4);
                    break;
                case 1538:
                    resultHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            App.getInstance().getBleManager().sendGetBattery();
                        }
                    }, 500);
                    break;
                case 61954:
                    resultHandler.sendEmptyMessage(2);
                    break;
            }
        } else {
            switch (msgId) {
                case 514:// 电量
                    Message msg = resultHandler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = msgLen;
                    resultHandler.sendMessage(msg);
                    break;
                case 1282:
                    resultHandler.sendEmptyMessage(14);
                    break;
                case 1285:
                    Intent intent = new Intent("com.renvetix.y.utils.config.CHANGE_PWD_FAIL");
                    intent.putExtra("data", "");
                    sendBroadcast(intent);
                    break;
                case 1288:
                    resultHandler.sendEmptyMessage(15);
                    break;
            }
        }
    }

    /**
     * show the dialog of fingerprint
     */
    public void showFingerprintDialog(FingerprintManager.CryptoObject cryptoObject) {
        // Permission and API level are checked before fingerprintManager is used, because that
        // manager is created only on API 23 and later.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            DialogHelper.showHint(LockInfoActivity.this, getString(R.string.not_fingerprint_permission));
            return;
        }
        if (Build.VERSION.SDK_INT < 23) {
            ToastUtils.show(getString(R.string.mobile_version_not_support_feature));
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (fingerprintDialog != null) {
                fingerprintDialog.dismiss();
                fingerprintDialog = null;
            }
            fingerprintDialog = DialogHelper.showFingerprintState(this, getString(R.string.start_fingerprint_recognition), 0);
            CancellationSignal cancellationSignal = null;
            // No CancellationSignal is passed, so this screen cannot stop the scan early; flags
            // must be 0, and the null handler means the callbacks run on the main thread.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Errors, including lockout after too many attempts, close the dialog and fall
                    // back to confirmDeviceCredential.
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                        fingerprintDialog = null;
                    }
                    ToastUtils.show(errString.toString());
                    confirmDeviceCredential();
                }

                @Override
                public void onAuthenticationFailed() {
                    // A finger that doesn't match only switches the dialog to its retry state; the
                    // sensor keeps listening, so the next touch reaches these callbacks again.
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                        fingerprintDialog = null;
                    }
                    // 进行重新采集
                    fingerprintDialog = DialogHelper.showFingerprintState(LockInfoActivity.this, getString(R.string.recognition_failed__try_again), 2);
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    Toast.makeText(LockInfoActivity.this, helpString, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                        fingerprintDialog = null;
                    }
                    // 识别成功, 执行下一步
                    fingerprintDialog = DialogHelper.showFingerprintState(LockInfoActivity.this, getString(R.string.fingerprint_recognition_success), 1);
                    // The success state stays up for 1000 ms, then the dialog closes and openLock
                    // runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fingerprintDialog.dismiss();
                            //执行开锁操作
                            openLock();
                        }
                    }, 1000);
                }
            }, null);
        }
    }


    /**
     * 1000 brings back edits from LockSettingActivity, 1002 the PasswordNumberActivity verdict,
     * 2000 the screen-lock check. For 1000 and 1002, data is used without a null check, so those
     * screens are expected to always return a result Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {//编辑完成

            lockName = data.getStringExtra("name");
            password = data.getStringExtra("password");
            // openType keeps its current value if the settings screen sends none; the new value is
            // not written to SpUtils here.
            openType = data.getIntExtra("openType", openType);
            titleBarText.setText(lockName);
        } else if (requestCode == 1002) {//密码验证结果
            int type = data.getIntExtra("type", 0);
            if (data.getBooleanExtra("result", false)) {
                // Only type 0, the verify mode that handleOpenType requests, goes on to openLock.
                if (type == 0) {
                    openLock();
                }
            } else {
                ToastUtils.show(getString(R.string.pwd_verifiation_failed));
                tvOpenLock.setEnabled(true);
            }
        } else if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {// 识别成功
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openLock();
                    }
                }, 500);
            } else {
                ToastUtils.show(getString(R.string.recognition_failed));
                tvOpenLock.setEnabled(true);
            }
        }
    }

    /**
     * Back first closes a visible overlay and re-enables the open button; only a press with no
     * overlay showing leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (waveHelper != null && waveHelper.isShowing()) {
            waveHelper.dismiss();
            waveView.stop();
            tvOpenLock.setEnabled(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters: views are bound before readIntentExtras and initButtonAnimators use them,
     * barcode is read before isUsbLock is tested, and the animators exist before initUsb slides
     * the buttons out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_info);
        ButterKnife.bind(this);
        readIntentExtras();
        initButtonAnimators();
        if (LockUtils.isUsbLock(barcode)) {
            initUsb();
        }
        setupLockStatusLayout();
        registerAppReceiver(lockActionReceiver, BroadcastActions.getIntentFilter());
    }

    /**
     * Stops scanning and disconnects the shared BLE manager, ends location, and unregisters both
     * receivers; the USB receiver was registered only by initUsb, hence the same isUsbLock test.
     * UsbReadThread checks isDestroyed and leaves its loop on the next pass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().getBleManager().stopScan();
        App.getInstance().getBleManager().disconnect();
        locationClient.onDestroy();

        if (lockActionReceiver != null) {
            unregisterReceiver(lockActionReceiver);
            lockActionReceiver = null;
        }
        if (LockUtils.isUsbLock(barcode) && usbReceiver != null) {
            unregisterReceiver(usbReceiver);
            usbReceiver = null;
        }
    }

    /**
     * Pairs with onResume, which starts a new location request each time the screen returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //停止定位
        locationClient.stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开启定位
        startLocating();
    }

    /**
     * Registers usbReceiver for the permission action and device attach and detach, and starts the
     * polling read thread before the first findUsbLock so the token reply is collected. Then it
     * reveals the two side buttons, with tvOpenLock hidden, and relabels them as open and close.
     */
    private void initUsb() {
        usbManager = (UsbManager) getSystemService(this.USB_SERVICE);
        IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerAppReceiver(usbReceiver, filter);
        usbPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent("com.android.example.USB_PERMISSION"), 0);

        new UsbReadThread().start();

        findUsbLock();

        if (LockUtils.isUsbLock(barcode) ) {
            animateOpenButtons(false);
            tvOpenBle.setText(getString(R.string.open));
            tvOpenGprs.setText(getString(R.string.close1));
        }
    }

    /**
     * From API 33 the receiver is registered as not exported, so it gets broadcasts only from this
     * app and the system; older versions use the plain overload.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * The system answers by broadcasting the permission action with EXTRA_PERMISSION_GRANTED,
     * which usbReceiver handles.
     */
    public void requestUsbPermission(UsbDevice device) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent("com.android.example.USB_PERMISSION"), 0);
        usbManager.requestPermission(device, pendingIntent);
    }

    /**
     * For a USB lock this is the open button: the device-info reply must have arrived and matched
     * deviceId, then the encrypted open command is written and bleTimeoutHandler's 5 s timeout
     * armed. Otherwise it marks BLE as chosen, slides the buttons back, and opens over an existing
     * connection or starts a scan; with Bluetooth off it only asks to enable it.
     */
    @OnClick(R.id.tv_open_ble)
    public void onTvOpenBleClicked() {
        //判断交互模式
        if (LockUtils.isUsbLock(barcode)) {
            if (deviceInfoReceived) {
                if (deviceAuthorized) {
                    showWaveView();
                    bleTimeoutHandler.sendEmptyMessageDelayed(0, 5000);
                    if (hintTextView != null) {
                        hintTextView.setText(getString(R.string.unlocking));
                    }
                    byte[] bytes4 = EncryptUtils.encrypt(HexUtils.hexToBytes(new OpenLockCommand().build()), BleConfig.KEY);
                    new UsbWriteThread(bytes4).start();
                } else {
                    DialogHelper.showHint(this, "无设备权限");
                }
            } else {
                ToastUtils.show("正在获取设备信息，请稍等");
            }
        } else {
            Log.e(LockInfoActivity.class.getSimpleName(), "onClinck onTvOpenBleClicked");
            bleOpenRequested = true;
            animateOpenButtons(true);
            if (!App.getInstance().getBleManager().isBluetoothEnabled()) {
                App.getInstance().getBleManager().enableBluetooth();
            } else {
                showWaveView();
                if (App.getInstance().getBleManager().isConnected()) {
                    if (hintTextView != null) {
                        hintTextView.setText(getString(R.string.unlocking));
                    }
                    App.getInstance().getBleManager().sendOpenLock();
                } else {
                    startBleConnect();
                }
            }
        }
    }

    /**
     * For a USB lock this sends the close command under the same checks and timeout as the open
     * button. Otherwise it shows the overlay, slides the buttons back and asks the server to open
     * the lock by barcode.
     */
    @OnClick(R.id.tv_open_gprs)
    public void onTvOpenGprsClicked() {
        if (LockUtils.isUsbLock(barcode)) {
            if (deviceInfoReceived) {
                if (deviceAuthorized) {
                    showWaveView();
                    bleTimeoutHandler.sendEmptyMessageDelayed(0, 5000);
                    if (hintTextView != null) {
                        hintTextView.setText(getString(R.string.close1));
                    }
                    byte[] bytes5 = EncryptUtils.encrypt(HexUtils.hexToBytes(new CloseLockCommand().build()), BleConfig.KEY);
                    new UsbWriteThread(bytes5).start();
                } else {
                    DialogHelper.showHint(this, getString(R.string.no_device_access));
                }
            } else {
                ToastUtils.show("正在获取设备信息，请稍等");
            }
        } else {
            Log.e(LockInfoActivity.class.getSimpleName(), "onClinck onTvOpenGprsClicked");
            showWaveView();
            if (hintTextView != null) {
                hintTextView.setText(getString(R.string.unlocking));
            }
            animateOpenButtons(true);
            unlockRemotely(barcode);
        }
    }

    @OnClick(R.id.tv_mode)
    public void onViewClicked() {
    }

    /**
     * Status text and the use log are not changed here; they follow the GPRS_OPEN_OK broadcast,
     * which lockActionReceiver turns into resultHandler message 2. Both callbacks set the hint and
     * close the overlay.
     */
    private void unlockRemotely(String barcode) {
        //远程开锁
        try {
            org.json.JSONObject params = new org.json.JSONObject();
            params.put("userId", App.getInstance().getUser().getId());
            params.put("barcode", barcode);
            ApiClient.getInstance().remoteOpenLock(params.toString()).compose(bindUntilEvent(getLifecycleEvent())).subscribe(new ApiCallback(this, true) {
                @Override
                protected void onSuccess(String s) {
                    if (hintTextView != null) {
                        hintTextView.setText(getString(R.string.remote_unlock_success));
                    }
                    if (waveHelper != null && waveHelper.isShowing()) {
                        waveHelper.dismiss();
                        waveView.stop();
                        tvOpenLock.setEnabled(true);
                    }
                }

                @Override
                protected void onFailure(String message) {
                    if (hintTextView != null) {
                        hintTextView.setText(getString(R.string.gprs_unlock_failed));
                    }
                    if (waveHelper != null && waveHelper.isShowing()) {
                        waveHelper.dismiss();
                        waveView.stop();
                        tvOpenLock.setEnabled(true);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * adminFlag 0 gets five actions (share, unbind, authorization, records, settings); any other
     * value gets only records and settings, so the same position means different actions in the
     * two sheets.
     */
    @OnClick(R.id.tv_more)
    void setTvMore() {
        if (adminFlag == 0) {
            new AlertView(null, null, getString(R.string.cancel), null,
                    new String[]{getString(R.string.share), getString(R.string.unbing_lock), getString(R.string.authorized_management), getString(R.string.record), getString(R.string.setting)},
                    this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        case 0:
                            // The share dialog is kept in a field so each of its three buttons can
                            // dismiss it and clear the field.
                            shareDialog = ShareUtils.createDialog(LockInfoActivity.this, R.layout.dialog_share, 1);
                            shareDialog.setCancelable(true);
                            shareDialog.setCanceledOnTouchOutside(true);
                            shareDialog.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareDialog.dismiss();
                                    shareDialog = null;
                                    App.getInstance().getWxApi().sendReq(ShareUtils.buildShareRequest(LockInfoActivity.this, 0));
                                }
                            });
                            shareDialog.findViewById(R.id.tv_pyq).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareDialog.dismiss();
                                    shareDialog = null;
                                    App.getInstance().getWxApi().sendReq(ShareUtils.buildShareRequest(LockInfoActivity.this, 1));
                                }
                            });
                            shareDialog.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareDialog.dismiss();
                                    shareDialog = null;
                                }
                            });
                            shareDialog.show();
                            break;
                        case 1:
                            DialogHelper.showConfirm(LockInfoActivity.this, getString(R.string.remove_lock_confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    unbindLock();
                                }
                            });
                            break;
                        case 2:
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("lockId", lockId);
                            bundle1.putString("mac", macAddress);
                            bundle1.putString("name", lockName);
                            ActivityUtils.startActivity(LockInfoActivity.this, LockAuthActivity.class, bundle1);
                            break;
                        case 3:
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("lockId", lockId);
                            ActivityUtils.startActivity(LockInfoActivity.this, LogActivity.class, bundle2);
                            break;
                        case 4:
                            Bundle bundle = new Bundle();
                            bundle.putInt("isAdmin", adminFlag);
                            bundle.putString("lockId", lockId);
                            bundle.putString("mac", macAddress);
                            bundle.putString("name", lockName);
                            bundle.putString("password", password);
                            bundle.putString("barcode", barcode);
                            bundle.putString("account", account);
                            bundle.putString("firmwareVersion", firmwareVersion);
                            Intent intent = new Intent(LockInfoActivity.this, LockSettingActivity.class);
                            intent.putExtras(bundle);
                            // Started for result 1000 so onActivityResult can pick up the edited
                            // name, password and openType.
                            startActivityForResult(intent, 1000);
                            break;
                    }
                }
            }).setCancelable(true).show();
        } else {
            new AlertView(null, null, getString(R.string.cancel), null,
                    new String[]{getString(R.string.record), getString(R.string.setting)},
                    this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        case 0:
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("lockId", lockId);
                            ActivityUtils.startActivity(LockInfoActivity.this, LogActivity.class, bundle2);
                            break;
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putInt("isAdmin", adminFlag);
                            bundle.putString("lockId", lockId);
                            bundle.putString("mac", macAddress);
                            bundle.putString("name", lockName);
                            bundle.putString("password", password);
                            bundle.putString("barcode", barcode);
                            bundle.putString("account", account);
                            bundle.putString("firmwareVersion", firmwareVersion);
                            Intent intent = new Intent(LockInfoActivity.this, LockSettingActivity.class);
                            intent.putExtras(bundle);
                            // Same settings launch as in the admin sheet, also returning through
                            // request code 1000.
                            startActivityForResult(intent, 1000);
                            break;
                    }
                }
            }).setCancelable(true).show();
        }
    }

    /**
     * The back icon in the title bar closes this screen.
     */
    @OnClick(R.id.tv_user)
    void setTvUser() {
        ActivityUtils.finishActivity(this);
    }

    /**
     * Disabling the button first stops repeated taps from starting a second open; the result and
     * cancel paths of the open flow enable it again.
     */
    @OnClick(R.id.tv_open_lock)
    void setTvOpenLock() {
        tvOpenLock.setEnabled(false);
        handleOpenType();
    }


    /**
     * Polls for lock data until the screen is destroyed. Reads are skipped until usbInEndpoint is
     * set. Each read is up to 16 bytes with a 3 s timeout, every 500 ms.
     */
    class UsbReadThread extends Thread {
        @Override
        public void run() {
            super.run();

            int ret = 0;

            while (!isDestroyed()) {
                try {
                    sleep(500);
                    if (usbInEndpoint != null) {
                        // The endpoint check keeps the loop idle until findUsbLock has opened the
                        // device. bulkTransfer returns the byte count or a negative value on
                        // timeout or error, and only a non-negative count wakes bleTimeoutHandler.
                        ret = usbConnection.bulkTransfer(usbInEndpoint, usbReadBytes, usbReadBytes.length, 3000);
                        Log.e("ret", "ret:" + ret);
                        usbReadBuffer.write(usbReadBytes, ret);
                        if (ret >= 0) {
                            bleTimeoutHandler.sendEmptyMessage(1);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes one already-encrypted command on its own thread after a 1 s pause, with a 3 s
     * transfer timeout; findUsbLock must have opened usbConnection and set usbOutEndpoint first.
     */
    class UsbWriteThread extends Thread {


        byte[] outBytes;

        public UsbWriteThread(byte[] bytes) {
            outBytes = bytes;
        }

        @Override
        public void run() {
            super.run();
            try {
                sleep(1000);
                int rout = usbConnection.bulkTransfer(usbOutEndpoint, outBytes, outBytes.length, 3000);
                Log.e("out", "out:" + rout);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


}
