/*
 * Screen for changing a lock's six-character password. Three text watchers check the old entry
 * against the password passed in the starting intent and check that both new entries match; commit
 * is enabled only when both checks pass. Commit copies the old and new passwords into BleConfig
 * byte arrays, shows a loading dialog and uploads the new password to the server, disconnecting
 * Bluetooth after a successful upload. A broadcast receiver handles the change result: on success
 * it stores the new password and finishes, and on failure it uploads the previous password again.
 * Leaving by back, by the title-bar icon or after success goes through finishWithResult, which
 * hands the current password back to the caller.
 */
package com.renvetix.y.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coolu.blelibrary.config.BleConfig;
import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.DialogUtils;
import com.elrorel.sunshinelibrary.utils.ToastUtils;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.helper.DrawableHelper;
import com.renvetix.y.utils.BroadcastActions;
import com.renvetix.y.view.DialogHelper;
import com.renvetix.y.utils.FontTextView;

import org.json.JSONObject;

/**
 * Registered as the focus listener of all three password fields, so any focus change re-checks
 * every field for a short entry.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnFocusChangeListener {
    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.et_old_update_password)
    EditText etOldUpdatePassword;
    @BindView(R.id.et_new_open_password1)
    EditText etNewOpenPassword1;
    @BindView(R.id.et_new_open_password2)
    EditText etNewOpenPassword2;
    @BindView(R.id.tv_password_error_hint)
    TextView tvPasswordErrorHint;
    @BindView(R.id.bt_commit)
    Button btCommit;

    /**
     * Set by the new-password watchers when both new entries are equal and six long; commit is
     * enabled only while this and oldPasswordCorrect are both true.
     */
    private boolean newPasswordMatched;
    /**
     * True only while the old field holds exactly six characters equal to oldPassword.
     */
    private boolean oldPasswordCorrect;
    /**
     * Non-null from commit until a change-result broadcast arrives; onBackPressed uses it to
     * refuse leaving, and the receiver dismisses and clears it.
     */
    private Dialog progressDialog;
    private String lockId;
    /**
     * Starts as the intent's password, is the value the old field is compared with, and is
     * replaced by the new password on success.
     */
    private String oldPassword;//用于前面界面显示修改后的密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initViews();
        // 注册修改密码结果广播
        registerReceiver(resultReceiver, BroadcastActions.createIntentFilter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is nulled after unregistering so a repeated onDestroy cannot unregister it
        // a second time.
        if (resultReceiver != null) {
            unregisterReceiver(resultReceiver);
            resultReceiver = null;
        }
    }

    @Override
    public void applyButtonStyle() {
        // The selector colours come from the app-wide colour config, so the commit button follows
        // the current theme instead of fixed colours.
        StateListDrawable stateListDrawable = DrawableHelper.createSelector(btCommit.getContext(),
                App.getInstance().getColorConfig().getSecondaryColor(),
                App.getInstance().getColorConfig().getPrimaryColor(),
                Color.WHITE,
                App.getInstance().getColorConfig().getPrimaryColor());
        btCommit.setBackgroundDrawable(stateListDrawable);
    }

    @Override
    public void onBackPressed() {
        // While the dialog exists a change is still waiting for its result broadcast, so back
        // shows a toast instead of leaving.
        if (progressDialog != null) {
            ToastUtils.showToast(getString(R.string.changing_open_pwd_please_exit_later));
        } else{
            finishWithResult();
        }
    }

    /*广播接收服务返回信息*/
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            String action = intent.getAction();
            intent.getStringExtra("data");
            switch (action) {
                // The lock reported failure, so the progress dialog is dismissed and the previous
                // password is uploaded again through submitPasswordReset.
                case "com.renvetix.y.utils.config.CHANGE_PWD_FAIL":// 修改密码失败
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    submitPasswordReset();
                    break;

                // The dialog is dismissed first, then the new password becomes the current one.
                case "com.renvetix.y.utils.config.CHANGE_PWD_OK": {   // 修改密码成功
                    // 更新UI
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    // Stored untrimmed, so finishWithResult reports it to the caller and later
                    // old-field checks compare against it.
                    oldPassword = etNewOpenPassword2.getText().toString();

                    // The trimmed new password is written into BleConfig.password char by char,
                    // each narrowed to a byte; for example '1' (code 49) becomes byte 49.
                    String pwd = etNewOpenPassword2.getText().toString().trim();
                    char[] chars=pwd.toCharArray();
                    for(int i=0;i<chars.length;i++){
                        BleConfig.password[i]=(byte)chars[i];
                    }
                    // Finishing and the toast are posted 200 ms later on the Handler of the thread
                    // running onReceive.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishWithResult();
                            ToastUtils.showToast(getString(R.string.successfully_modified));
                        }
                    }, 200);
                }
                break;
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.bt_commit)
    public void onBtCommit() {

        // Network and Bluetooth are checked before anything is written or shown, so a failed check
        // leaves BleConfig and the dialog untouched.
        if(!isNetworkAvailable(this)) {
            ToastUtils.showToast(getString(R.string.network_poor_state));
            return;
        }

        if(!App.getInstance().getBleManager().isConnected()){  // 没有连接
            ToastUtils.showToast(getString(R.string.ble_not_connect_please_connected));
            return;
        }


        /* 位数转换用于蓝牙发送 */
        String oldPwd = etOldUpdatePassword.getText().toString().trim();
        // Each char of the trimmed old password is stored as a byte at the same index of
        // BleConfig.password; the new password below goes the same way into BleConfig.newPassword.
        char[] oldChars=oldPwd.toCharArray();
        for(int i=0;i<oldChars.length;i++){
            BleConfig.password[i]=(byte)oldChars[i];
        }
        String newPwd = etNewOpenPassword2.getText().toString().trim();
        char[] newChars=newPwd.toCharArray();
        for(int i=0;i<newChars.length;i++){
            BleConfig.newPassword[i]=(byte)newChars[i];
        }

        /* 显示进度框并提交新密码到服务器 */
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(this, "");
            progressDialog.show();
        }

        submitNewPassword();
    }

    /**
     * 修改锁控密码
     */
    private void submitNewPassword() {

        try {
            // Reads the confirmation field, which holds the same text as the first new-password
            // field at the moment commit is enabled.
            String newPwd = etNewOpenPassword2.getText().toString().trim();

            // The body carries the user id, the lock id from the intent and the new password as
            // lockPwd.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", App.getInstance().getUser().getId());
            jsonObject.put("lockId", lockId);
            jsonObject.put("lockPwd", newPwd);

            // The request is composed with BaseActivity's bindLifecycle before subscribing, and
            // ApiCallback routes the reply to onSuccess or onFailure.
            ApiClient.getInstance().changeLockPassword(jsonObject.toString())
                    .compose(bindLifecycle(getLifecycleEvent()))
                    .subscribe(new ApiCallback(this, true) {
                        @Override
                        protected void onSuccess(String s) {
                            // 成功的情况下
                        if(App.getInstance().getBleManager().isConnected()) {  // 如果连接就断开蓝牙
                            // The progress dialog is not dismissed here; it stays up until the
                            // change-result broadcast reaches the receiver.
                            App.getInstance().getBleManager().disconnect();
                        }
                        }

                        @Override
                        protected void onFailure(String s) {
                            // 失败的情况
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // After 200 ms a confirm dialog reports the failed upload; its
                                    // click listener does nothing, and the progress dialog remains
                                    // open.
                                    DialogHelper.showConfirmDialog(ChangePasswordActivity.this,
                                            getString(R.string.pwd_upload_faild),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            });
                                }
                            }, 200);
                        }
                    });
        }catch (Exception ex){
            // An exception before the request is made, such as a JSONException or a null user, is
            // only printed, so no request is sent and the progress dialog stays up.
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.tv_user)
    public void onTvUserClicked() {
        finishWithResult();
    }

    private void initViews() {
        titleBarText.setText(getString(R.string.change_password));
        tvUser.setText(getResources().getString(R.string.back_icon));
        tvUser.setVisibility(View.VISIBLE);

        // Commit starts disabled; only the watchers below enable it.
        btCommit.setEnabled(false);

        // A missing password extra leaves oldPassword null, and then the old field can never
        // match.
        lockId = getIntent().getStringExtra("lockId");
        oldPassword = getIntent().getStringExtra("password");

        etOldUpdatePassword.setOnFocusChangeListener(this);
        etNewOpenPassword1.setOnFocusChangeListener(this);
        etNewOpenPassword2.setOnFocusChangeListener(this);

        etNewOpenPassword2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matches only when the confirmation equals the first new entry and is six long,
                // for example '123456' in both; commit then also needs the old password confirmed.
                if (s.toString().equals(etNewOpenPassword1.getEditableText().toString()) && s.length() == 6) {
                    newPasswordMatched = true;
                    showPasswordStatus(etNewOpenPassword2);
                    if (oldPasswordCorrect) {
                        btCommit.setEnabled(true);
                    } else {
                        tvPasswordErrorHint.setText(getString(R.string.open_pwd_error));
                        tvPasswordErrorHint.setVisibility(View.VISIBLE);
                        btCommit.setEnabled(false);
                    }
                } else {
                    newPasswordMatched = false;
                    btCommit.setEnabled(false);
                    // A six-character mismatch is flagged as inconsistent, while a shorter entry
                    // just clears its icon and leaves the hint as it was.
                    if (etNewOpenPassword2.getText().toString().length() == 6) {
                        tvPasswordErrorHint.setText(getString(R.string.inconsistent_pwd));
                        showFieldError(etNewOpenPassword2);
                    } else {
                        etNewOpenPassword2.setCompoundDrawables(null, null, null, null);
                    }
                }

            }
        });
        etNewOpenPassword1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The first field counts as valid only at exactly six characters; any other length
                // clears the match and disables commit.
                if (s.length() == 6) {
                    showPasswordStatus(etNewOpenPassword1);
                    // Re-checking against the confirmation here means editing the first field
                    // after the second still updates the match.
                    if (s.toString().equals(etNewOpenPassword2.getText().toString())) {
                        newPasswordMatched = true;
                        showPasswordStatus(etNewOpenPassword2);
                        if (oldPasswordCorrect) {
                            tvPasswordErrorHint.setVisibility(View.INVISIBLE);
                            btCommit.setEnabled(true);
                        } else {
                            btCommit.setEnabled(false);
                            tvPasswordErrorHint.setText(getString(R.string.open_pwd_error));
                            tvPasswordErrorHint.setVisibility(View.VISIBLE);
                        }
                    } else {
                        newPasswordMatched = false;
                        btCommit.setEnabled(false);
                        // An empty confirmation shows no mismatch yet, because nothing has been
                        // typed there.
                        if (etNewOpenPassword2.getText().length() == 0) {
                        } else {
                            showFieldError(etNewOpenPassword2);
                            tvPasswordErrorHint.setText(getString(R.string.inconsistent_pwd));
                            tvPasswordErrorHint.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    newPasswordMatched = false;
                    etNewOpenPassword1.setCompoundDrawables(null, null, null, null);
                    btCommit.setEnabled(false);
                }
            }
        });
        etOldUpdatePassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 6) {
                    // Compared untrimmed against oldPassword, which is the intent's password or,
                    // after a success, the new one.
                    if (s.toString().equals(oldPassword)) {
                        oldPasswordCorrect = true;
                        showPasswordStatus(etOldUpdatePassword);
                        tvPasswordErrorHint.setVisibility(View.INVISIBLE);
                        // A correct old password enables commit only if the new entries already
                        // match.
                        if (newPasswordMatched) {
                            btCommit.setEnabled(true);
                        } else {
                            btCommit.setEnabled(false);
                        }
                    } else {
                        oldPasswordCorrect = false;
                        btCommit.setEnabled(false);
                        showFieldError(etOldUpdatePassword);
                        tvPasswordErrorHint.setText(getString(R.string.open_pwd_error));
                        tvPasswordErrorHint.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any length other than six clears the flag and the icon, so a correct
                    // password that is then edited no longer counts.
                    oldPasswordCorrect = false;
                    etOldUpdatePassword.setCompoundDrawables(null, null, null, null);
                    btCommit.setEnabled(false);
                }
            }
        });
    }

    /**
     * Always returns RESULT_OK with oldPassword, which is the intent's password unless a change
     * has succeeded.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("password", oldPassword);
        setResult(RESULT_OK,intent);
        ActivityUtils.finishActivity(this);
    }

    private void showPasswordStatus(EditText mEditText) {

        // Updates the shared hint for the field that just became valid. For the confirmation field
        // the hint text is set only when the old password is wrong; otherwise the hint keeps its
        // earlier text when shown.
        switch (mEditText.getId()) {
            case R.id.et_new_open_password1:
                if (oldPasswordCorrect) {
                    tvPasswordErrorHint.setVisibility(View.INVISIBLE);
                } else {
                    tvPasswordErrorHint.setText(getString(R.string.open_pwd_error));
                    tvPasswordErrorHint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.et_new_open_password2:
                if (oldPasswordCorrect && newPasswordMatched) {
                    tvPasswordErrorHint.setVisibility(View.INVISIBLE);
                } else {
                    if (!oldPasswordCorrect) {
                        tvPasswordErrorHint.setText(getString(R.string.open_pwd_error));
                    }
                    tvPasswordErrorHint.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // setCompoundDrawables draws only with bounds set, so the bounds are set to the icon's
        // minimum size first.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_success_update_password);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mEditText.setCompoundDrawables(null, null, drawable, null);
    }

    private void showFieldError(EditText mEditText) {
        // Before the given field is marked, every empty field loses its icon and commit is
        // disabled if any field is empty.
        resetIfEmpty(etOldUpdatePassword);
        resetIfEmpty(etNewOpenPassword1);
        resetIfEmpty(etNewOpenPassword2);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_error_update_password);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mEditText.setCompoundDrawables(null, null, drawable, null);
        // The hint is shown with whatever text it holds, so callers set the text before or after
        // this call.
        tvPasswordErrorHint.setVisibility(View.VISIBLE);
    }

    private void resetIfEmpty(EditText mEditText) {
        if (mEditText.getEditableText().toString().length() == 0) {
            mEditText.setCompoundDrawables(null, null, null, null);
            btCommit.setEnabled(false);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // All three fields are re-checked whatever view changed focus; an empty field is skipped,
        // and a field with one to five characters gets the error icon.
        if (etOldUpdatePassword.length() == 0) {
        } else if (etOldUpdatePassword.getText().toString().length() < 6) {
            showFieldError(etOldUpdatePassword);
            tvPasswordErrorHint.setText(getString(R.string.open_pwd_error));
            tvPasswordErrorHint.setVisibility(View.VISIBLE);
        }

        if (etNewOpenPassword1.length() == 0) {
        } else if (etNewOpenPassword1.getText().toString().length() < 6) {
            showFieldError(etNewOpenPassword1);
            // When several fields are short, the last one checked sets the hint text, so the
            // confirmation field's message wins over the others.
            tvPasswordErrorHint.setText(getString(R.string.please_enter_6digit_pwd));
            tvPasswordErrorHint.setVisibility(View.VISIBLE);
        }

        if (etNewOpenPassword2.length() == 0) {
        } else if (etNewOpenPassword2.getText().toString().length() < 6) {
            showFieldError(etNewOpenPassword2);
            tvPasswordErrorHint.setText(getString(R.string.please_enter_6digit_pwd));
            tvPasswordErrorHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新设置密码，上传服务器失败
     */
    private void submitPasswordReset() {
        try {

            // Sends the previous password back to the server; the request body otherwise matches
            // submitNewPassword.
            String newPwd = oldPassword;

            // The request body has the same keys as in submitNewPassword.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", App.getInstance().getUser().getId());
            jsonObject.put("lockId", lockId);
            jsonObject.put("lockPwd", newPwd);

            ApiClient.getInstance().changeLockPassword(jsonObject.toString())
                    .compose(bindLifecycle(getLifecycleEvent()))
                    .subscribe(new ApiCallback(this, true) {
                        @Override
                        protected void onSuccess(String s) {
                            // A successful re-upload still means the change failed, so the user is
                            // asked to try again while the activity stays open.
                            DialogHelper.showMessageDialog(ChangePasswordActivity.this, getString(R.string.pwd_modification_failed_please_again));
                        }

                        @Override
                        protected void onFailure(String s) {
                            // 失败的情况
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // After 200 ms a confirm dialog reports that restoring the
                                    // previous password failed; its click listener does nothing.
                                    DialogHelper.showConfirmDialog(ChangePasswordActivity.this,
                                            getString(R.string.reset_password_failed),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            });
                                }
                            }, 200);
                        }
                    });
        }catch (Exception ex){
            // As in submitNewPassword, an exception while building the request is only printed and
            // no request is sent.
            ex.printStackTrace();
        }
    }

}
