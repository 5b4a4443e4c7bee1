/*
 * Lists a lock's stored unlock passwords and routes each tap to a task. Position 0 is the master
 * password row, 1 the dynamic password row and passwords.size() + 2 the add row; type-7 locks have
 * no master row, so onItemClick shifts their positions up by one before choosing. The master row
 * checks the master password and opens ChangePasswordActivity, the add row asks for a remark and
 * opens AddPasswordActivity, and a long press deletes a password on the lock, after which
 * onDeleteResult has the presenter remove the server record. The list is reloaded from the
 * presenter on every resume.
 */
package com.renvetix.y.activity.lock.password;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.blelibrary.BleFacade;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.nokeiotlibrary.IOTUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.lock.password.add.AddPasswordActivity;
import com.renvetix.y.base.BaseBleActivity;
import com.renvetix.y.bean.LockPasswordBean;
import com.renvetix.app.utils.DateFormats;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;
import com.valtalia.library.widget.TipView;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(PasswordPresenter.class)
public class PasswordActivity extends BaseBleActivity<PasswordPresenter> implements OnItemClickListener, PasswordAdapter.LongPressListener {

    @BindView(R.id.recycler_view)
    RecyclerView ryView;

    @BindView(R.id.layout_bg)
    RelativeLayout layout_bg;

    PasswordAdapter adapter;

    /**
     * Replaced by setPasswords; its size caps additions at five and fixes the position of the add
     * row.
     */
    private List<LockPasswordBean> passwords = new ArrayList<>();
    /**
     * Shared by both input dialogs: each dialog points it at its own field, and the confirm
     * callbacks read whichever dialog was built last.
     */
    private EditText passwordInput;
    /**
     * Taken from the launching intent under "lockId" and passed to the presenter and to the
     * screens opened from here.
     */
    private String lockId;

    private void showPermissionDialog() {
        setToolBarInfo(getRsString(R.string.password_management), true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ryView.setLayoutManager(manager);

        adapter = new PasswordAdapter();
        ryView.setAdapter(adapter);

        adapter.setItemClickListener(this);
        adapter.setLongPressListener(this);
    }


    @Override
    public void onLongPress(int x, int y, final int pos) {
        // Shows a one-item popup at the press point inside layout_bg; item 0 is delete, which asks
        // for confirmation first.
        new TipView.Builder(getApplicationContext(), layout_bg, x, y)
                .addItem(new TipView.TipItem(getRsString(R.string.delete)))
                .setOnItemClickListener(new TipView.OnItemClickListener() {
                    @Override
                    public void dismiss() {


                    }

                    @Override
                    public void onItemClick(String item, int position) {
                        switch (position) {
                            case 0:
                                DialogHelper.showSingleButton(PasswordActivity.this, getString(R.string.password_want_to_delete), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // The connection is checked when the user confirms;
                                        // without it nothing is sent and pendingId keeps its
                                        // previous value.
                                        if (!isBleConnected()) {
                                            ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
                                            return;
                                        }

                                        // Non-type-7 locks get sendBindKeys over Bluetooth with
                                        // the stored master password and the selected password.
                                        // Type-7 locks go through the IoT service, which takes the
                                        // password as an integer, so a non-numeric value makes
                                        // parseInt throw NumberFormatException.
                                        if (BleConfig.getInstance().getLockType() != 7) {
                                            BleFacade.sendBindKeys(BleConfig.getInstance().getPassword(), passwords.get(pos).getPassword());
                                        } else {
                                            IOTUtils.deletePassword(PasswordActivity.this, Integer.parseInt(passwords.get(pos).getPassword()));
                                        }
                                        // Recorded so that onDeleteResult, which receives only a
                                        // success flag and a code, knows which server record to
                                        // remove; pos indexes passwords directly.
                                        pendingId = passwords.get(pos).getId();

                                    }
                                });
                                break;
                        }
                    }
                })
                .create();
    }

    /**
     * Id of the password awaiting deletion; set when deletion is confirmed and read in
     * onDeleteResult.
     */
    int pendingId;

    @Override
    public void onItemClick(final Object o, int position) {

        /**
         * 类型 7 的锁没有主密码项，这里手动增加position
         */
        if (BleConfig.getInstance().getLockType() == 7) {
            // Example: on a type-7 lock a tap on row 0 becomes position 1 and opens the dynamic
            // password; with three stored passwords the add row is row 4 and becomes 5, which
            // equals passwords.size() + 2.
            position++;
        }

        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Positions from 2 to passwords.size() + 1 match no branch, so a tap on them does nothing.
        if (position == 0) {

            if (!isBleConnected()) {
                ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
                return;
            }

            final AlertView alert = new AlertView(getString(R.string.enter_master_password), null, getString(R.string.cancel), null, new String[]{getString(R.string.confirm)}, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    KeyboardUtils.hideKeyboard(PasswordActivity.this);
                    if (position == 0) {
                        // The typed text is trimmed and compared with the password stored in
                        // BleConfig; only an exact match opens ChangePasswordActivity, which
                        // receives lockId.
                        if (BleConfig.getInstance().getPassword().equals(passwordInput.getText().toString().trim())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("lockId", lockId);
                            IntentUtils.startActivity(PasswordActivity.this, ChangePasswordActivity.class, bundle);
                        } else {
                            ToastUtils.show(R.string.pwd_error_agein_enter);
                        }
                    }
                }
            });
            // The shared form layout has two fields: the first is hidden and the second becomes
            // the input.
            ViewGroup cusView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
            cusView.findViewById(R.id.etName).setVisibility(View.GONE);
            passwordInput = (EditText) cusView.findViewById(R.id.etName1);
            passwordInput.setVisibility(View.VISIBLE);
            passwordInput.setHint(R.string.enter_master_password);
            passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    boolean isOpen = imm.isActive();
                    // The dialog is raised by 120 only while the input method is active and this
                    // field has focus, and drops back to 0 otherwise.
                    alert.setMarginBottom(isOpen && b ? 120 : 0);
                }
            });

            alert.addExtView(cusView);
            alert.show();

        } else if (position == 1) {
//            dynamic password
            IntentUtils.startActivity(PasswordActivity.this, DynamicPasswordActivity.class);
        } else if (position == passwords.size() + 2) {

            // At most five passwords: once five are stored, the add row only shows a toast.
            if (passwords.size() >= 5) {
                ToastUtils.show(getString(R.string.password_is_full));
                return;
            }

            if (!isBleConnected()) {
                ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
                return;
            }

            final AlertView alert = new AlertView(getString(R.string.remark), null, getString(R.string.cancel), null, new String[]{getString(R.string.confirm)}, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    KeyboardUtils.hideKeyboard(PasswordActivity.this);
                    if (position == 0) {
                        String pwdName = passwordInput.getText().toString().trim();
                        // An empty remark is rejected; a non-empty one goes to AddPasswordActivity
                        // as "name", together with lockId.
                        if (DateFormats.isAnyEmpty(pwdName)) {
                            ToastUtils.show(R.string.remark_name_too_short);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("name", pwdName);
                        bundle.putString("lockId", lockId);
                        IntentUtils.startActivity(PasswordActivity.this, AddPasswordActivity.class, bundle);
                    }
                }
            });

            ViewGroup cusView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
            EditText etName = (EditText) cusView.findViewById(R.id.etName);
            etName.setVisibility(View.GONE);
            passwordInput = (EditText) cusView.findViewById(R.id.etName1);
            passwordInput.setVisibility(View.VISIBLE);
            passwordInput.setHint(R.string.remark_input);
            passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    boolean isOpen = imm.isActive();
                    alert.setMarginBottom(isOpen && b ? 120 : 0);
                }
            });

            alert.addExtView(cusView);
            alert.show();
        }
    }


    /**
     * The adapter receives the same list object the activity now holds, so positions in both
     * agree.
     */
    public void setPasswords(List<LockPasswordBean> passwords) {
        this.passwords = passwords;
        adapter.setPasswords(this.passwords);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        lockId = getIntent().getStringExtra("lockId");
        showPermissionDialog();
    }

    /**
     * Called with the lock's answer to the delete command; only on success is the record with
     * pendingId removed from the server, otherwise a toast reports the failure.
     */
    @Override
    public void onDeleteResult(boolean isSuccess, int valueOrResultCode) {
        if (isSuccess) {
            getPresenter().deletePassword(lockId, pendingId);
        } else {
            ToastUtils.show(getString(R.string.delete_fail));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows passwords added or changed on the screens opened from
        // here.
        getPresenter().loadPasswords(lockId);
    }
}
