/*
 * Shows one saved lock password and offers one action on it, chosen by the position extra: the
 * main password can be changed through ChangePasswordActivity, any other can be deleted.
 * setupViews reads all state from the launching intent once, from initViews. Deletion takes two
 * steps: the confirm dialog sends the lock command, then the onDeleteResult callback either asks
 * the presenter to remove the record or shows a failure toast.
 */
package com.renvetix.y.activity.lock.password.set;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.blelibrary.BleCommands;
import com.renvetix.main.view.DialogHelper;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.y.R;
import com.renvetix.y.activity.lock.password.ChangePasswordActivity;
import com.renvetix.y.base.BaseBleActivity;
import com.renvetix.y.utils.FontTextView;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

@RequiresPresenter(SetPasswordPresenter.class)
public class SetPasswordActivity extends BaseBleActivity<SetPasswordPresenter> {
    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tvMore;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.bt_update_password)
    Button btUpdatePassword;
    @BindView(R.id.bt_delete_password)
    Button btDeletePassword;
    private int passwordId;
    private String password;
    private String lockId;
    private String selectedPassword;
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_set;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupViews();
    }

    /**
     * Receives the lock's answer to the delete command sent from the dialog; lockId and passwordId
     * are the intent values read in setupViews, so an intent without an id extra deletes record 0.
     */
    @Override
    public void onDeleteResult(boolean isSuccess, int errorCode) {
        if (isSuccess) {
            getPresenter().deletePasswordRecord(lockId, passwordId);
        } else {
            ToastUtils.show(getString(R.string.delete_fail));
        }
    }

    private void setupViews() {
        // Absent extras fall back to 0 for id and position, so an intent without position is
        // treated as a deletable password, not the main one.
        passwordId = getIntent().getIntExtra("id", 0);
        String name = getIntent().getStringExtra("name");
        // The password sent with the lock commands comes from BleConfig, not from the intent.
        password = BleConfig.getInstance().getPassword();
        lockId = getIntent().getStringExtra("lockId");
        // The extra key is selectPassword, unlike the field name; this value becomes the second
        // argument of the delete command.
        selectedPassword = getIntent().getStringExtra("selectPassword");
        tvUser.setText(getResources().getString(R.string.back_icon));
        tvUser.setVisibility(View.VISIBLE);
        position = getIntent().getIntExtra("position",0);
        // position -1 stands for the main password, which can only be changed
        if (position == -1){
            titleBarText.setText("主密码");
            // INVISIBLE rather than GONE keeps the hidden button's space in the layout.
            btDeletePassword.setVisibility(View.INVISIBLE);
            btUpdatePassword.setVisibility(View.VISIBLE);
        }else {
            titleBarText.setText(name);
            btUpdatePassword.setVisibility(View.INVISIBLE);
            btDeletePassword.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_user, R.id.bt_update_password, R.id.bt_delete_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user:
                IntentUtils.finishActivity(this);
                break;
            case R.id.bt_update_password:
                // Only the BleConfig password and lockId go to the change screen, under the keys
                // password and lockId; passwordId and selectedPassword are not passed.
                Bundle bundle = new Bundle();
                bundle.putString("password", password);
                bundle.putString("lockId", lockId);
                IntentUtils.startActivity(this, ChangePasswordActivity.class, bundle);
                break;
            case R.id.bt_delete_password:
                DialogHelper.showSingleButton(SetPasswordActivity.this, getString(R.string.password_want_to_delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the lock command is sent here. The stored record is deleted later,
                        // in onDeleteResult, and only on success.
                        BleCommands.deletePassword(password, selectedPassword);//delete password
                    }
                });

                break;
        }
    }

}
