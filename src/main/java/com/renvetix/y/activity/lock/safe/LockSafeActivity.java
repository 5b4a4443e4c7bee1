/*
 * Lets the user choose how the lock is opened, kept as openType 0, 1 or 2 under a preference key
 * prefixed by the mac extra and shown by disabling the checkbox of the current type. A click
 * stores the requested type in pendingType and calls changeOpenType, which asks for proof of the
 * current type: a fingerprint scan for 1, a PasswordNumberActivity check for 2, and nothing for 0.
 * The fingerprint callbacks and onActivityResult then read pendingType to apply the new type or to
 * start PasswordNumberActivity to set a password. A fingerprint error falls back to the system's
 * device credential screen.
 */
package com.renvetix.y.activity.lock.safe;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.PreferenceUtils;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.app.utils.LockTypeUtils;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.utils.ToastUtils;

public class LockSafeActivity extends BaseActivity {

    @BindView(R.id.btn_type_not)
    CheckBox btn_type_not;
    @BindView(R.id.btn_type_fingerprint)
    CheckBox btn_type_fingerprint;
    @BindView(R.id.btn_type_password)
    CheckBox btn_type_password;

    /**
     * Read from the mac extra in initViews; a null value becomes the text null in the preference
     * key.
     */
    private String macAddress = null;
    /**
     * Type in force: 0, 1 and 2 map to the btn_type_not, btn_type_fingerprint and
     * btn_type_password checkboxes.
     */
    private int openType = 0;
    /**
     * Type the user last asked for; each click handler sets it before verification starts, and the
     * result handlers read it when verification finishes.
     */
    private int pendingType = 0;

    private Dialog fingerprintDialog;
    /**
     * Signal for the scan in progress; replaced on each new scan and cancelled in onDestroy.
     */
    private CancellationSignal fingerprintCancel;

    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;

    /**
     * The managers are fetched only on API 23 and up, where FingerprintManager exists; the stored
     * type then sets the checkbox states.
     */
    private void loadOpenType() {
        if (Build.VERSION.SDK_INT >= 23) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        }
        setToolBarInfo(getRsString(R.string.safety_verification), true);
        openType = PreferenceUtils.getInt(this, macAddress + "com.renvetix.y.activity.openTpye");
        applyOpenType(openType);
    }

    /**
     * Fallback after a fingerprint error: starts the system confirm-credential screen for request
     * 2000, which onActivityResult handles. The platform returns null when no secure lock is set,
     * and then nothing starts.
     */
    private void initPushService() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= 21) {
            intent = keyguardManager.createConfirmDeviceCredentialIntent("finger", getString(R.string.fingerprint_recognition));
        }
        if (intent != null) {
            startActivityForResult(intent, 2000);
        }
    }

    /**
     * Saves the type before the switch, then disables the checkbox of the active type and enables
     * the other two; for example, type 2 leaves only btn_type_password disabled. For type 1
     * without a usable fingerprint, the value is still saved but the checkboxes keep their states.
     */
    @SuppressLint("ResourceAsColor")
    private void applyOpenType(int type) {
        openType = type;
        PreferenceUtils.putInt(this, macAddress + "com.renvetix.y.activity.openTpye", openType);

        switch (type) {
            case 0:
                btn_type_not.setEnabled(false);
                btn_type_fingerprint.setEnabled(true);
                btn_type_password.setEnabled(true);
                break;
            case 1:
                if (!LockTypeUtils.checkFingerprintAvailable(LockSafeActivity.this))
                    return;
                btn_type_not.setEnabled(true);
                btn_type_fingerprint.setEnabled(false);
                btn_type_password.setEnabled(true);
                break;
            case 2:
                btn_type_not.setEnabled(true);
                btn_type_fingerprint.setEnabled(true);
                btn_type_password.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Starts verification of the current type before switching to the requested one; asking for
     * the type already in force does nothing.
     */
    private void changeOpenType(int type) {
        if (type == openType)
            return;

        switch (openType) {
            case 0:
                if (type == 0) {
                    applyOpenType(type);
                } else if (type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("mac", macAddress);
                    Intent intent = new Intent(this, PasswordNumberActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1002);

                } else if (type == 1) {
                    if (!LockTypeUtils.checkFingerprintAvailable(this))
                        return;

                    authenticateFingerprint(null);
                }
                break;
            case 1:
                // Leaving fingerprint needs a successful scan, and the success callback then
                // branches on pendingType.
                if (!LockTypeUtils.checkFingerprintAvailable(this))
                    return;

                if (fingerprintDialog != null) {
                    fingerprintDialog.dismiss();
                    fingerprintDialog = null;
                }
                // authenticateFingerprint dismisses and replaces this dialog straight away with
                // its own.
                fingerprintDialog = DialogHelper.showFingerprint(LockSafeActivity.this, "开始指纹识别", 0);

                authenticateFingerprint(null);

                break;
            // Leaving password needs the current password: PasswordNumberActivity runs with type
            // 0, and its result comes back under request 1002.
            case 2:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("mac", macAddress);
                Intent intent = new Intent(this, PasswordNumberActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1002);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_type_not)
    public void onRlTypeAnniuClicked() {
        pendingType = 0;
        changeOpenType(0);
    }

    @OnClick(R.id.btn_type_fingerprint)
    public void onRlTypeZhiwenClicked() {
        // pendingType is set before the availability check, so it changes even when the click goes
        // no further.
        pendingType = 1;

        if (!LockTypeUtils.checkFingerprintAvailable(this))
            return;

        changeOpenType(1);
    }

    @OnClick(R.id.btn_type_password)
    public void onRlTypePwdClicked() {
        pendingType = 2;
        changeOpenType(2);
    }


    /**
     * Starts one fingerprint scan after checking the permission and API 23; any earlier scan is
     * cancelled, so only the newest set of callbacks acts.
     */
    public void authenticateFingerprint(FingerprintManager.CryptoObject cryptoObject) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            DialogHelper.showTip(this, getString(R.string.not_fingerprint_permission));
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
            fingerprintDialog = DialogHelper.showFingerprint(this, getString(R.string.start_fingerprint_recognition), 0);

            if (fingerprintCancel != null) {
                fingerprintCancel.cancel();
            }
            final CancellationSignal cancelSignal = new CancellationSignal();
            fingerprintCancel = cancelSignal;

            // With a null handler the callbacks run on the main thread; the CancellationSignal
            // lets a new scan or destroy cancel this one.
            fingerprintManager.authenticate(cryptoObject, cancelSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Errors from cancelling this scan, caused by a newer scan or by onDestroy,
                    // are ignored, so only other errors open the device credential fallback.
                    if (cancelSignal.isCanceled()) {
                        return;
                    }
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                        fingerprintDialog = null;
                    }
                    initPushService();
                }

                @Override
                public void onAuthenticationFailed() {
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                        fingerprintDialog = null;
                    }
                    fingerprintDialog = DialogHelper.showFingerprint(LockSafeActivity.this, getString(R.string.recognition_failed__try_again), 2);
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                        fingerprintDialog = null;
                    }
                    fingerprintDialog = DialogHelper.showFingerprint(LockSafeActivity.this, getString(R.string.fingerprint_recognition_success), 1);

                    // Waits one second so the success dialog stays visible, then branches on
                    // pendingType as onActivityResult does for a confirmed credential: 0 applies
                    // no lock, 2 opens PasswordNumberActivity with type 1, and anything else
                    // applies fingerprint.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fingerprintDialog.dismiss();
                            if (pendingType == 0) {
                                applyOpenType(pendingType);
                            } else if (pendingType == 2) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putString("mac", macAddress);
                                Intent intent = new Intent(LockSafeActivity.this, PasswordNumberActivity.class);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 1002);
                            } else {
                                applyOpenType(1);
                            }
                        }
                    }, 1000);


                }
            }, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling ends the scan, so no callback reaches this activity after it is destroyed.
        if (fingerprintCancel != null) {
            fingerprintCancel.cancel();
            fingerprintCancel = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return (R.layout.activity_lock_safe);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The mac has to be read before loadOpenType builds the preference key from it.
        macAddress = getIntent().getStringExtra("mac");
        loadOpenType();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2000 is the device credential fallback; success branches on pendingType as a
        // fingerprint success does, and failure only shows a toast.
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                if (pendingType == 0) {
                    applyOpenType(pendingType);
                } else if (pendingType == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("mac", macAddress);
                    Intent intent = new Intent(LockSafeActivity.this, PasswordNumberActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1002);
                } else {
                    applyOpenType(1);
                }
            } else {
                ToastUtils.show(getString(R.string.recognition_failed));
            }
        } else if (requestCode == 1002) {
            // Request 1002 comes back from PasswordNumberActivity: the returned type picks the
            // branch and result says whether it succeeded, while type 1 does nothing here.
            int type = data.getIntExtra("type", 0);
            switch (type) {
                case 0:
                    boolean succ0 = data.getBooleanExtra("result", false);
                    if (succ0) {
                        ToastUtils.show(getString(R.string.pwd_correct));

                        if (pendingType == 2) {
                            if (LockTypeUtils.checkFingerprintAvailable(this)) {
                                if (fingerprintDialog != null) {
                                    fingerprintDialog.dismiss();
                                    fingerprintDialog = null;
                                }
                                fingerprintDialog = DialogHelper.showFingerprint(LockSafeActivity.this, getString(R.string.start_fingerprint_recognition), 0);

                                authenticateFingerprint(null);
                            }

                        }

                        // Runs right after any scan started above, without waiting for that scan
                        // to finish.
                        applyOpenType(pendingType);
                    }
                    break;
                case 1:

                    break;
                case 2:
                    boolean succ2 = data.getBooleanExtra("result", false);
                    if (succ2) {
                        // Saves type 2 and then the pending type; when pendingType is 2, both
                        // calls store the same value.
                        applyOpenType(2);
                        applyOpenType(pendingType);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
