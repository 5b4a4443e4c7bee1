/*
 * Shows the members stored for one lock, identified by the "lockId" intent extra, in a list whose
 * last row adds a member. The list is reloaded through the presenter in every onResume.
 * showMembers puts the new list into both this activity and the adapter, so row positions can be
 * compared with members.size(). Tapping a member row opens MemberFingerprintActivity, but only
 * while Bluetooth is connected; the add row opens a name dialog whose input addMember checks
 * before it calls the presenter. The title bar's right button asks for confirmation and then sends
 * BleFacade.sendLockAll(), and onResetResult clears the stored members only when a reset is
 * reported as successful.
 */
package com.renvetix.y.activity.lock.fingerprint;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.blelibrary.BleFacade;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseBleActivity;
import com.renvetix.y.bean.MemberListBean;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(MemberListPresenter.class)
public class MemberListActivity extends BaseBleActivity<MemberListPresenter> {

    /**
     * Set once in initViews, then used as the key for loading, adding and clearing members and
     * passed on in the extras for the fingerprint screen.
     */
    String lockId;

    @BindView(R.id.ry_view)
    RecyclerView ryView;
    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tvMore;

    /**
     * Starts empty so the adapter has a list before the first load arrives; showMembers replaces
     * the reference and gives the adapter the same object.
     */
    private List<MemberListBean> members = new ArrayList<>();
    private MemberListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        lockId = getIntent().getStringExtra("lockId");
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, so coming back from MemberFingerprintActivity
        // triggers a fresh load instead of keeping the old rows.
        getPresenter().loadMembers(lockId);
    }

    private void setupViews() {
        tvUser.setText(R.string.back_icon);
        tvUser.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setTextSize(15);
        tvMore.setText(R.string.member_clear);
        titleBarText.setText(R.string.fingerprint_management);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ryView.setLayoutManager(linearLayoutManager);
        adapter = new MemberListAdapter(members);
        ryView.setAdapter(adapter);
        // With three members, positions 0 to 2 are member rows and position 3 is the add row,
        // which is why the listener compares the position with members.size().
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {

                // the extra item after the members adds a new member
                if (position == members.size()) {
                    showAddMemberDialog();
                } else {

                    // Without a live Bluetooth connection a toast is shown and no screen is
                    // started.
                    if(!isBleConnected()){
                        ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("lockId", lockId);
                    bundle.putString("memberId", String.valueOf(members.get(position).getId()));
                    bundle.putString("memberName", members.get(position).getName());
                    IntentUtils.startActivity(MemberListActivity.this, MemberFingerprintActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Builds the add-member dialog around a custom input view; the confirm handler reads the field
     * five, so five must be assigned before the dialog is shown.
     */
    private void showAddMemberDialog() {

        final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final AlertView alert = new AlertView(getString(R.string.member_add), null, getString(R.string.cancel), null,
                new String[]{getString(R.string.confirm)}, this, AlertView.Style.Alert, new OnItemClickListener() {

            @Override
            public void onItemClick(Object o, int which) {

                KeyboardUtils.hideKeyboard(MemberListActivity.this);

                // 0 is the position of the only label in the button array, the confirm text;
                // cancel is passed separately, and the keyboard is hidden for either button.
                if (which == 0) {
                    addMember();
                }
            }
        });

        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        final EditText etName = (EditText) extView.findViewById(R.id.etName);
        // The shared form layout has two inputs; only etName1 is used here, and it is kept in five
        // so that addMember can read it after the dialog closes.
        etName.setVisibility(View.GONE);
        five = (EditText) extView.findViewById(R.id.etName1);
        five.setVisibility(View.VISIBLE);
        five.setHint(R.string.member_enter_nickname);
        five.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                boolean isOpen = inputManager.isActive();

                // lift the dialog while the keyboard is shown
                alert.setMarginBottom(isOpen && hasFocus ? 120 : 0);
            }

        });

        alert.addExtView(extView);
        alert.show();
    }

    /**
     * Holds the nickname input of the latest dialog and stays null until showAddMemberDialog has
     * run once.
     */
    EditText five;

    private void addMember() {

        // Spaces at both ends are removed before the checks, so "  Anna " becomes "Anna" (4
        // characters) and passes, while a name of nine characters after trimming is rejected.
        String name = five.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getString(R.string.lock_name_not_empty));
            return;
        }

        if (name.length() > 8) {
            ToastUtils.show(getString(R.string.lock_name_long_10));
            return;
        }

        getPresenter().addMember(lockId, name);
    }

    /**
     * Afterwards both references point at the same list, which keeps members.size() equal to the
     * adapter's item count minus the add row.
     */
    public void showMembers(List<MemberListBean> items) {
        members = items;
        adapter.setItems(members);
    }

    @Override
    public void onResetResult(boolean isResetSuccess, int errorCode) {
        // Only a successful reset clears the member list through the presenter; on failure the
        // list is left as it was and a toast is shown.
        if (isResetSuccess) {
            ToastUtils.show(getString(R.string.reset_succeed));
            getPresenter().clearMembers(lockId);
        } else {
            ToastUtils.show(getString(R.string.reset_failure));
        }
    }

    @OnClick(R.id.tv_user)
    public void onTvUserClicked() {
        IntentUtils.finishActivity(this);
    }

    /**
     * Confirming the dialog only sends the command through BleFacade; the shown list is not
     * changed here.
     */
    @OnClick(R.id.tv_more)
    void clickMove() {
        DialogHelper.showSingleButton(this,
                getString(R.string.member_want_to_clear),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BleFacade.sendLockAll();
                    }
                });
    }
}
