/*
 * Shows settings for one lock, filled from intent extras, and lets the user choose the open type
 * (0, 1 or 2), rename the lock, change its password or open fingerprint settings. A tap on a type
 * row records pendingOpenType. selectOpenType then starts a confirmation that depends on the
 * current openType: a PasswordNumberActivity check, a fingerprint scan, or, after a scan error,
 * the device-credential screen. The outcome returns through the fingerprint callback or
 * onActivityResult, which call applyOpenType to commit the type, save it per MAC and restyle the
 * three rows. Both back paths return name, password and openType to the caller.
 */
package com.renvetix.y.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.utils.SharedPreferencesUtils;
import com.elrorel.sunshinelibrary.utils.ToastUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.OpenLockType;
import com.renvetix.y.helper.DrawableHelper;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.utils.LockUtils;
import com.renvetix.y.view.DialogHelper;

import org.json.JSONObject;

public class LockSettingActivity extends BaseActivity {

    /**
     * At most one status dialog is tracked; every path that shows one dismisses the previous one
     * first, so dialogs do not stack.
     */
    private Dialog currentDialog;


    @Override
    public void applySkin() {

        // The three -1 arguments are passed through unchanged from every call in this class.
        StateListDrawable headDrawable = DrawableHelper.createStateListDrawable(ivDeviceHead.getContext(), App.getInstance().getSkin().getSelectedRes(), -1, -1, -1);
        ivDeviceHead.setImageDrawable(headDrawable);

        StateListDrawable deviceDrawable = DrawableHelper.createStateListDrawable(tvDevice.getContext(), App.getInstance().getSkin().getSectionRes(), -1, -1, -1);
        tvDevice.setBackgroundDrawable(deviceDrawable);

        StateListDrawable openTypeDrawable = DrawableHelper.createStateListDrawable(tvOpenType.getContext(), App.getInstance().getSkin().getSectionRes(), -1, -1, -1);
        tvOpenType.setBackgroundDrawable(openTypeDrawable);

        // Re-running applyOpenType restyles the type rows with the current skin's selected and
        // unselected resources, and also saves openType again.
        applyOpenType(openType);

    }

    /**
     * The generated binder assigns these package-visible fields in onCreate; they are null before
     * ButterKnife.bind and after unbind.
     */
    @BindView(R.id.rl_type_pwd)
    RelativeLayout rlTypePwd;
    @BindView(R.id.rl_type_zhiwen)
    RelativeLayout rlTypeZhiwen;
    @BindView(R.id.rl_type_anniu)
    RelativeLayout rlTypeAnniu;
    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.iv_device_head)
    ImageView ivDeviceHead;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_mac)
    TextView tvDeviceMac;
    @BindView(R.id.bg_type_anniu)
    ImageView bgTypeAnniu;
    @BindView(R.id.tv_type_anniu)
    TextView tvTypeAnniu;
    @BindView(R.id.bg_type_zhiwen)
    ImageView bgTypeZhiwen;
    @BindView(R.id.tv_type_zhiwen)
    TextView tvTypeZhiwen;
    @BindView(R.id.bg_type_pwd)
    ImageView bgTypePwd;
    @BindView(R.id.tv_type_pwd)
    TextView tvTypePwd;
    @BindView(R.id.tv_enter_fingerprint)
    TextView tvEnterFingerprint;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_open_type)
    TextView tvOpenType;
    @BindView(R.id.ft_icon_lock)
    FontTextView ftIconLock;
    @BindView(R.id.tv_more)
    FontTextView tvMore;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_change_name)
    TextView tvChangeName;
    @BindView(R.id.tv_change_pwd)
    TextView tvChangePwd;
    @BindView(R.id.tv_admin_account)
    TextView tvAdminAccount;
    @BindView(R.id.ll_admin)
    LinearLayout llAdmin;

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.view_line3)
    View viewLine3;
    @BindView(R.id.tv_device_version)
    TextView tvDeviceVersion;
    /**
     * Read from extras in loadIntentData. lockName changes after a successful rename and password
     * after a 1001 result; both are handed back on exit.
     */
    private String lockId;
    private String mac;
    private String lockName;
    private String password;
    /**
     * Set each time showRenameDialog builds a dialog; renameLock reads it, so it must not run
     * before a dialog exists.
     */
    private EditText nameInput;
    /**
     * Committed type, where 0, 1 and 2 match the anniu, zhiwen and pwd rows. Besides
     * applyOpenType, only the preference load in loadIntentData writes it.
     */
    private int openType;
    /**
     * The last tapped type, held while a confirmation activity or fingerprint scan is in progress;
     * the result handlers read it to decide what to commit.
     */
    private int pendingOpenType;
    private OpenLockType openLockType;
    private String barcode;
    private String account;
    private String firmwareVersion;
    /**
     * 0 shows the rename and change-password entries; any other value shows llAdmin and hides the
     * fingerprint entry.
     */
    private int adminFlag;

    /**
     * Both managers are assigned only on API 23 and above and stay null below.
     */
    private FingerprintManager fingerprintManager;
    private KeyguardManager keyguardManager;
    /**
     * Signal of the most recent scan, kept so onDestroy can cancel it.
     */
    private CancellationSignal cancellationSignal;


    @OnClick(R.id.rl_type_zhiwen)
    public void onRlTypeZhiwenClicked() {
        // pendingOpenType becomes 1 even when fingerprint is unavailable and selectOpenType is
        // skipped.
        pendingOpenType = 1;
        if (LockUtils.isFingerprintAvailable(this)) {
            selectOpenType(1);
        }
    }

    @OnClick(R.id.rl_type_pwd)
    public void onRlTypePwdClicked() {
        pendingOpenType = 2;
        selectOpenType(2);
    }

    @OnClick(R.id.rl_type_anniu)
    public void onRlTypeAnniuClicked() {
        pendingOpenType = 0;

        selectOpenType(0);
    }

    @OnClick(R.id.tv_change_name)
    public void onTvChangeNameClicked() {
        showRenameDialog();
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.tv_change_pwd)
    public void onTvChangePwdClicked() {
        // Changing the password needs a live BLE link. The new password returns under request code
        // 1001.
        if (!App.getInstance().getBleManager().isConnected()) {
            ToastUtils.showToast(getString(R.string.ble_not_connect_please_connected));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("lockId", lockId);
        bundle.putString("password", password);
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);
    }


    @SuppressWarnings("ConstantConditions")
    private void selectOpenType(final int type) {
        if (type != openType) {
            switch (openType) {
                case 0:
                    if (type == 0) {
                        applyOpenType(type);
                    } else if (type == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString("mac", mac);
                        Intent intent = new Intent(this, PasswordNumberActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1002);
                    } else if (type == 1 && LockUtils.isFingerprintAvailable(this)) {
                        startFingerprintAuthentication(null);
                    }
                    break;
                case 1:
                    if (LockUtils.isFingerprintAvailable(this)) {
                        if (currentDialog != null) {
                            currentDialog.dismiss();
                            currentDialog = null;
                        }
                        // If the permission and API checks pass, startFingerprintAuthentication
                        // dismisses this dialog at once and shows its own; otherwise this one
                        // stays open.
                        currentDialog = DialogHelper.showFingerprintDialog(LockSettingActivity.this, "\u5f00\u59cb\u6307\u7eb9\u8bc6\u522b", 0);
                        startFingerprintAuthentication(null);
                    }
                    break;
                case 2:
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("mac", mac);
                    Intent intent = new Intent(this, PasswordNumberActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1002);
                    break;
            }
        }
    }

    /**
     * 使用开锁方式
     */
    @SuppressLint("ResourceAsColor")
    private void applyOpenType(int type) {

        // Sets and saves the type even when nothing is restyled. For type 1 without fingerprint
        // available, or a value outside 0–2, the rows keep their previous styling.
        this.openType = type;
        // Prefixing the key with the MAC keeps a separate saved type for each lock.
        SharedPreferencesUtils.putInt(this, mac + "com.renvetix.y.activity.openTpye", openType);

        switch (this.openType) {
            case 0:
                bgTypeAnniu.setBackgroundResource(App.getInstance().getSkin().getSelectedRes());
                tvTypeAnniu.setTextColor(Color.BLACK);
                bgTypeZhiwen.setBackgroundResource(App.getInstance().getSkin().getUnselectedRes());
                tvTypeZhiwen.setTextColor(Color.GRAY);
                bgTypePwd.setBackgroundResource(App.getInstance().getSkin().getUnselectedRes());
                tvTypePwd.setTextColor(Color.GRAY);
                break;
            case 1:
                if (LockUtils.isFingerprintAvailable(this)) {
                    bgTypeAnniu.setBackgroundResource(App.getInstance().getSkin().getUnselectedRes());
                    tvTypeAnniu.setTextColor(Color.GRAY);
                    bgTypeZhiwen.setBackgroundResource(App.getInstance().getSkin().getSelectedRes());
                    tvTypeZhiwen.setTextColor(Color.BLACK);
                    bgTypePwd.setBackgroundResource(App.getInstance().getSkin().getUnselectedRes());
                    tvTypePwd.setTextColor(Color.GRAY);
                }
                break;
            case 2:
                bgTypeAnniu.setBackgroundResource(App.getInstance().getSkin().getUnselectedRes());
                tvTypeAnniu.setTextColor(Color.GRAY);
                bgTypeZhiwen.setBackgroundResource(App.getInstance().getSkin().getUnselectedRes());
                tvTypeZhiwen.setTextColor(Color.GRAY);
                bgTypePwd.setBackgroundResource(App.getInstance().getSkin().getSelectedRes());
                tvTypePwd.setTextColor(Color.BLACK);
                break;
        }
    }


    private void loadIntentData() {
        // Fingerprint paths are only entered on API 23 and above, the same versions that assign
        // these managers.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            fingerprintManager = (FingerprintManager) this.getSystemService(Context.FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        }
        mac = getIntent().getStringExtra("mac");
        lockName = getIntent().getStringExtra("name");
        lockId = getIntent().getStringExtra("lockId");
        password = getIntent().getStringExtra("password");
        barcode = getIntent().getStringExtra("barcode");
        adminFlag = getIntent().getIntExtra("isAdmin", 0);
        account = getIntent().getStringExtra("account");
        firmwareVersion = getIntent().getStringExtra("firmwareVersion");

        // Writes to bound views, so onCreate must call this after ButterKnife.bind.
        titleBarText.setText(getString(R.string.setting));

        tvUser.setText(getResources().getString(R.string.back_icon));
        tvUser.setVisibility(View.VISIBLE);

        tvDeviceMac.setText(mac);
        tvDeviceName.setText(lockName);
        tvAdminAccount.setText(account);
        // A missing or empty version shows nothing; otherwise "V" is prefixed, so "1.2" is shown
        // as "V1.2".
        if (TextUtils.isEmpty(firmwareVersion)) {
            tvDeviceVersion.setText("");
        } else {
            tvDeviceVersion.setText("V" + firmwareVersion);
        }

        // LockUtils.getLockType picks the icon; -1, 1, 2 and 3 share one glyph, and any unlisted
        // value leaves the layout's text.
        switch (LockUtils.getLockType(barcode)) {
            case -1:
                ftIconLock.setText(R.string.lock_close);
                break;
            case 0:
                ftIconLock.setText(R.string.icon_cycle_lock);
                break;
            case 1:
                ftIconLock.setText(R.string.lock_close);
                break;
            case 2:
                ftIconLock.setText(R.string.lock_close);
                break;
            case 3:
                ftIconLock.setText(R.string.lock_close);
                break;
            case 4:
                ftIconLock.setText(R.string.icon_zw_lock);
                break;
            case 5:
                ftIconLock.setText(R.string.icon_mensuo);
                break;
            default:
                break;
        }

        openLockType = new OpenLockType();
        // Long.parseLong throws NumberFormatException when the lockId extra is missing or not a
        // decimal number, which aborts onCreate.
        openLockType.setId(Long.parseLong(lockId));
        openLockType.setMac(mac);

        // Hides the fingerprint entry for barcodes without fingerprint support; the admin branch
        // below hides it regardless of barcode.
        if (!LockUtils.supportsFingerprint(barcode)) {
            // 不支持指纹的锁隐藏指纹入口
            viewLine2.setVisibility(View.GONE);
            tvEnterFingerprint.setVisibility(View.GONE);
        }

        // viewLine3 is hidden in both branches; the rest swaps between the user's rename and
        // change-password entries and the admin block.
        if (adminFlag == 0) {
            tvChangeName.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvChangePwd.setVisibility(View.VISIBLE);
            viewLine3.setVisibility(View.GONE);
            llAdmin.setVisibility(View.GONE);
        } else {
            tvChangeName.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            tvChangePwd.setVisibility(View.GONE);

            viewLine2.setVisibility(View.GONE);
            tvEnterFingerprint.setVisibility(View.GONE);

            viewLine3.setVisibility(View.GONE);
            llAdmin.setVisibility(View.VISIBLE);

        }

        // Restores this lock's saved choice, then applyOpenType styles the rows and writes the
        // same value back.
        openType = SharedPreferencesUtils.getInt(this, mac + "com.renvetix.y.activity.openTpye");

        applyOpenType(openType);
    }

    private void showRenameDialog() {

        final InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        // The only entry in the button array is confirm, and renameLock runs only for position 0.
        // The keyboard is hidden for every button.
        final AlertView alertView = new AlertView(getString(R.string.rename), null, getString(R.string.cancel), null, new String[]{getString(R.string.confirm)}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

                KeyboardUtils.hideSoftInput(LockSettingActivity.this);

                if (position == 0) {
                    renameLock();
                }
            }
        });

        // The shared form layout has two inputs; etName is hidden and etName1 is used, prefilled
        // with the current name.
        ViewGroup vg = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        ((EditText) vg.findViewById(R.id.etName)).setVisibility(View.GONE);

        nameInput = (EditText) vg.findViewById(R.id.etName1);
        nameInput.setVisibility(View.VISIBLE);
        nameInput.setHint(getString(R.string.rename));
        nameInput.setText(lockName);

        // While the field has focus and an input method is active, the dialog is raised with
        // setMarginBottom(120); any other focus change resets the margin to 0.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
                if (isOpen && hasFocus) {
                    alertView.setMarginBottom(120);
                } else {
                    alertView.setMarginBottom(0);
                }
                System.out.println(isOpen);
            }
        });

        alertView.addContentView(vg);
        alertView.show();


    }

    private void renameLock() {


        // Trims first, so "  Front  " becomes "Front" (5 characters), passes both checks and is
        // sent when it differs from lockName.
        final String name = nameInput.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getString(R.string.lock_name_not_empty));
            return;

        } else if (name.length() > 8) {
            ToastUtils.showToast(getString(R.string.lock_name_long_10));
            return;
        }

        // An unchanged name returns silently without a request or a toast.
        if (name.equals(lockName)) {
            return;
        }

        try {
            // JSONObject.put can throw JSONException; the catch below prints it and no request is
            // made.
            JSONObject param = new JSONObject();
            param.put("userId", App.getInstance().getUser().getId());
            param.put("lockId", lockId);
            param.put("name", name);

            // bindUntilEvent ends the subscription at the activity's lifecycle event, so a late
            // response is dropped.
            ApiClient.getService().updateLockName(param.toString()).compose(bindUntilEvent(getLifecycleEvent())).subscribe(new ApiCallback(this, true) {
                @Override
                protected void onSuccess(String response) {

                    // lockName and the label change only on success, so a failed request leaves
                    // both unchanged.
                    lockName = name;
                    tvDeviceName.setText(name);
                    ToastUtils.showToast(LockSettingActivity.this.getString(R.string.successfully_modified));


                }


            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 打开非生物认证弹窗
     */
    private void startDeviceCredential() {
        Intent intent2 = null;
        // keyguardManager is assigned only on API 23 and above; this is reached only from the
        // fingerprint error callback, which runs on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent2 = keyguardManager.createConfirmDeviceCredentialIntent("finger", getString(R.string.fingerprint_recognition));
        }
        // The system returns null when no secure lock screen is set, and then nothing opens.
        // Otherwise the outcome arrives in onActivityResult with request code 2000.
        if (intent2 != null)
            startActivityForResult(intent2, 2000);
    }


    /**
     * Returns early without USE_FINGERPRINT permission. A started scan is cancelled when the
     * screen is destroyed.
     */
    public void startFingerprintAuthentication(final FingerprintManager.CryptoObject cryptoObject) {

        // Without the permission only a message is shown, and no state changes.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            DialogHelper.showMessage(this, getString(R.string.not_fingerprint_permission));
            return;
        }

        // Below API 23 only a toast is shown, and any dialog the caller opened stays.
        if (Build.VERSION.SDK_INT < 23) {
            ToastUtils.showToast(getString(R.string.mobile_version_not_support_feature));
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (currentDialog != null) {
                currentDialog.dismiss();
                currentDialog = null;
            }
            currentDialog = DialogHelper.showFingerprintDialog(this, getString(R.string
                    .start_fingerprint_recognition), 0);
            //CancellationSignal 是否取消监听的信号，//Handler是否在独立的线程里，否的话会在主线程里执行
            final CancellationSignal signal = new CancellationSignal();
            // Stored so onDestroy can cancel a scan that is still running.
            cancellationSignal = signal;
            fingerprintManager.authenticate(cryptoObject, signal, 0, new FingerprintManager.AuthenticationCallback() {
                               @Override
                               public void onAuthenticationError(int errMsgId, CharSequence errString) {
                                   // Errors after a cancel, including the one onDestroy triggers,
                                   // are ignored so no credential screen opens for a closing
                                   // activity.
                                   if (signal.isCanceled()) {
                                       return;
                                   }
                                   if (currentDialog != null) {
                                       currentDialog.dismiss();
                                       currentDialog = null;
                                   }
                                   // Any other terminal error falls back to the device-credential
                                   // screen, which continues in onActivityResult with request code
                                   // 2000.
                                   startDeviceCredential();
                               }

                               @Override
                               public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                               }

                               @Override
                               public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

                                   if (currentDialog != null) {
                                       currentDialog.dismiss();
                                       currentDialog = null;
                                   }

                                   // The success dialog stays for 1000 ms before pendingOpenType
                                   // is acted on.
                                   currentDialog = DialogHelper.showFingerprintDialog(LockSettingActivity.this, getString(R.string.fingerprint_recognition_success), 1);
                                   // The callbacks arrive on the main looper because no handler
                                   // was given, so this Handler posts to the main thread as well.
                                   new Handler().postDelayed(new Runnable() {
                                       @Override
                                       public void run() {

                                           currentDialog.dismiss();

                                           // 0 commits 0, and 2 still needs a password check with
                                           // type 1; any other value commits 1. Example: openType
                                           // 1, tap the pwd row → scan succeeds →
                                           // PasswordNumberActivity → 1002.
                                           if (pendingOpenType == 0) {

                                               applyOpenType(pendingOpenType);

                                           } else if (pendingOpenType == 2) {

                                               Bundle bundle = new Bundle();
                                               bundle.putInt("type", 1);
                                               bundle.putString("mac", mac);
                                               Intent intent = new Intent(LockSettingActivity.this, PasswordNumberActivity.class);
                                               intent.putExtras(bundle);
                                               startActivityForResult(intent, 1002);
                                           } else {
                                               applyOpenType(1);

                                           }

                                       }
                                   }, 1000);//1秒后自动关闭

                               }

                               @Override
                               public void onAuthenticationFailed() {

                                   // A non-matching finger does not end the scan; the dialog is
                                   // swapped for the retry state (2) and the user can try again.
                                   if (currentDialog != null) {
                                       currentDialog.dismiss();
                                       currentDialog = null;
                                   }

                                   currentDialog = DialogHelper.showFingerprintDialog(LockSettingActivity.this, getString(R.string
                                           .recognition_failed__try_again), 2);
                               }
                           }

                    , null);
        }

    }

    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);

        // Request 1001 replaces password with the returned extra. The data != null checks mean a
        // result with no intent changes nothing.
        if (requestcode == 1001 && data != null) {
            password = data.getStringExtra("password");
        } else if (requestcode == 1002 && data != null) {
            // A missing type reads as 0 and a missing result as false; types other than 0 and 2
            // are ignored.
            int type = data.getIntExtra("type", 0);
            boolean result = data.getBooleanExtra("result", false);

            switch (type) {

                case 0:
                    if (result) {
                        ToastUtils.showToast(getString(R.string.pwd_correct));
                        // When the target is 2 and fingerprint is available, a scan also starts.
                        // applyOpenType below commits pendingOpenType right away, without waiting
                        // for that scan.
                        if (pendingOpenType == 2) {
                            if (LockUtils.isFingerprintAvailable(this)) {
                                if (currentDialog != null) {
                                    currentDialog.dismiss();
                                    currentDialog = null;
                                }
                                currentDialog = DialogHelper.showFingerprintDialog(this, getString(R.string.start_fingerprint_recognition), 0);
                                startFingerprintAuthentication(null);
                            }
                        }

                        applyOpenType(pendingOpenType);
                    }
                    break;

                case 2:
                    if (result) {
                        applyOpenType(2);
                        // The second call wins, so openType ends as pendingOpenType.
                        applyOpenType(pendingOpenType);
                    }
                    break;
            }
        } else if (requestcode == 2000) {
            if (resultcode == RESULT_OK) {
                // Mirrors the success branch of the fingerprint callback: 0 commits 0, 2 opens the
                // password check with type 1, and any other value commits 1.
                if (pendingOpenType == 0) {

                    applyOpenType(pendingOpenType);

                } else if (pendingOpenType == 2) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("mac", mac);
                    Intent intent = new Intent(LockSettingActivity.this, PasswordNumberActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1002);
                } else {
                    applyOpenType(1);

                }
            } else {
                // Any result other than RESULT_OK, including backing out, only shows a toast and
                // leaves openType unchanged.
                ToastUtils.showToast(getString(R.string.recognition_failed));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the current name, password and committed openType to the caller. setTvUser sends
        // the same result.
        Intent data = new Intent();
        data.putExtra("name", lockName);
        data.putExtra("password", password);
        data.putExtra("openType", openType);
        setResult(RESULT_OK, data);
        ActivityUtils.finishActivity(this);
    }


    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so a running scan stops; its error callback then sees
        // isCanceled and returns.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind must run before loadIntentData touches any
        // view.
        setContentView(R.layout.activity_lock_setting);
        ButterKnife.bind(this);

        loadIntentData();
    }


    /**
     * 进入指纹列表
     */
    @OnClick(R.id.tv_enter_fingerprint)
    public void onViewClicked() {
        // The fingerprint list needs a live BLE link; without one, only a toast is shown.
        if (!App.getInstance().getBleManager().isConnected()) {
            ToastUtils.showToast(getString(R.string.ble_not_connect_please_connected));
            return;
        }

        ActivityUtils.startActivity(LockSettingActivity.this, FingerprintSettingActivity.class);
    }

    @OnClick(R.id.tv_user)
    void setTvUser() {
        // The title-bar back icon returns the same result as onBackPressed, so both exits report
        // any rename, password change or new type.
        Intent data = new Intent();
        data.putExtra("name", lockName);
        data.putExtra("password", password);
        data.putExtra("openType", openType);
        setResult(RESULT_OK, data);
        ActivityUtils.finishActivity(this);
    }


}
