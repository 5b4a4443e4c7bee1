/*
 * Manages one member's fingerprints on a lock through ten fixed slots, and lets the member be
 * renamed or deleted. onResume asks MemberFingerprintPresenter to load the list, and
 * refreshFingerprints redraws the slots, tagging each occupied slot with its bean. Tapping an
 * empty slot starts enrollment through BleCommands, then opens AddFingerprintActivity, and finally
 * the presenter saves the returned id. Tapping an occupied slot opens a delete/reset menu.
 * Deletions go to the lock first; onFingerprintDeleted removes records through the presenter, and
 * deleteAllPending chooses between a single removal and the member-wide chain.
 */
package com.renvetix.y.activity.lock.fingerprint;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.blelibrary.BleCommands;
import com.renvetix.main.view.DialogHelper;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseBleActivity;
import com.renvetix.y.bean.MemberFingerprintBean;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.view.FingerprintDialog;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(MemberFingerprintPresenter.class)
public class MemberFingerprintActivity extends BaseBleActivity<MemberFingerprintPresenter> {

    /**
     * The three lists are parallel and indexed by slot 0 to 9. Their id orders must match so that
     * index i in each list refers to the same slot.
     */
    @BindViews({R.id.btn_add_fingerprint_0, R.id.btn_add_fingerprint_1, R.id.btn_add_fingerprint_2,
            R.id.btn_add_fingerprint_3, R.id.btn_add_fingerprint_4, R.id.btn_add_fingerprint_5,
            R.id.btn_add_fingerprint_6, R.id.btn_add_fingerprint_7, R.id.btn_add_fingerprint_8,
            R.id.btn_add_fingerprint_9})
    List<LinearLayout> btn_add_fingerprints;
    @BindViews({R.id.img_fingerprint_type_0, R.id.img_fingerprint_type_1, R.id.img_fingerprint_type_2,
            R.id.img_fingerprint_type_3, R.id.img_fingerprint_type_4, R.id.img_fingerprint_type_5,
            R.id.img_fingerprint_type_6, R.id.img_fingerprint_type_7, R.id.img_fingerprint_type_8,
            R.id.img_fingerprint_type_9})
    List<ImageView> img_fingerprint_types;

    @BindViews({R.id.txt_add_fingerprint_0, R.id.txt_add_fingerprint_1, R.id.txt_add_fingerprint_2,
            R.id.txt_add_fingerprint_3, R.id.txt_add_fingerprint_4, R.id.txt_add_fingerprint_5,
            R.id.txt_add_fingerprint_6, R.id.txt_add_fingerprint_7, R.id.txt_add_fingerprint_8,
            R.id.txt_add_fingerprint_9})
    List<TextView> txt_add_fingerprints;
    @BindView(R.id.layout_bg)
    View layout_bg;
    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tv_more;

    /**
     * Holds the list last passed to refreshFingerprints. During delete-all it also serves as the
     * work queue and is shortened from the front.
     */
    List<MemberFingerprintBean> memberFingerprints;

    private String memberId, memberName, lockId;

    EditText nicknameInput;

    /**
     * The lock command uses getZwId, but the later presenter call needs getLockId and getId, so
     * the confirmed bean is kept here for onFingerprintDeleted.
     */
    private MemberFingerprintBean pendingFingerprint;

    /**
     * 正在编辑中的指纹号
     */
    int selectedIndex = 0;

    /**
     * True while the delete-member chain runs; confirming a single delete sets it back to false so
     * the callback takes the single-removal path.
     */
    private boolean deleteAllPending;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_fingerprint;
    }

    /**
     * selectedIndex is recorded first because onActivityResult later passes it as the slot to
     * save. The tag set by refreshFingerprints decides the action: a null tag means the slot is
     * free, so loading is shown and enrollment starts; otherwise the stored bean is offered in the
     * menu.
     */
    @OnClick({R.id.btn_add_fingerprint_0, R.id.btn_add_fingerprint_1, R.id.btn_add_fingerprint_2,
            R.id.btn_add_fingerprint_3, R.id.btn_add_fingerprint_4, R.id.btn_add_fingerprint_5,
            R.id.btn_add_fingerprint_6, R.id.btn_add_fingerprint_7, R.id.btn_add_fingerprint_8,
            R.id.btn_add_fingerprint_9})
    void addFingerprint(View view) {
        switch (view.getId()) {
            case R.id.btn_add_fingerprint_0:
                selectedIndex = 0;
                break;
            case R.id.btn_add_fingerprint_1:
                selectedIndex = 1;
                break;
            case R.id.btn_add_fingerprint_2:
                selectedIndex = 2;
                break;
            case R.id.btn_add_fingerprint_3:
                selectedIndex = 3;
                break;
            case R.id.btn_add_fingerprint_4:
                selectedIndex = 4;
                break;
            case R.id.btn_add_fingerprint_5:
                selectedIndex = 5;
                break;
            case R.id.btn_add_fingerprint_6:
                selectedIndex = 6;
                break;
            case R.id.btn_add_fingerprint_7:
                selectedIndex = 7;
                break;
            case R.id.btn_add_fingerprint_8:
                selectedIndex = 8;
                break;
            case R.id.btn_add_fingerprint_9:
                selectedIndex = 9;
                break;
        }
        if (view.getTag() == null) {
            showLoading();
            BleCommands.startFingerprintAdd();
        } else {
            showFingerprintMenu((MemberFingerprintBean) view.getTag());
        }
    }

    /**
     * The dialog is attached to layout_bg. Deletion needs an extra confirmation, while reset goes
     * straight to the presenter with the isAlert flag the dialog supplies.
     */
    private void showFingerprintMenu(final MemberFingerprintBean fingerprint) {
        FingerprintDialog fingerprintDialog = new FingerprintDialog(this, fingerprint);
        fingerprintDialog.attachTo(layout_bg);
        fingerprintDialog.setListener(new FingerprintDialog.FingerprintListener() {
            @Override
            public void onDeleteFingerprint(final MemberFingerprintBean fingerprint) {
                DialogHelper.showSingleButton(MemberFingerprintActivity.this, getString(R.string.fingerprint_want_to_delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteAllPending = false;
                        BleCommands.deleteFingerprint(fingerprint.getZwId());
                        pendingFingerprint = fingerprint;
                    }
                });
            }

            @Override
            public void onResetFingerprint(MemberFingerprintBean fingerprint, boolean isAlert) {
                getPresenter().resetFingerprint(fingerprint, isAlert);
            }
        });
    }

    /**
     * Hides the loading indicator shown when enrollment was requested. Only on success does it
     * open AddFingerprintActivity with request code 3638, the code onActivityResult matches.
     */
    @Override
    public void onRegisterResult(boolean success, int type) {
        hideLoading();
        if (success) {
            IntentUtils.startForResult(this, AddFingerprintActivity.class, 3638);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK returns without saving. With RESULT_OK, a missing "code"
        // extra yields fingerprint id 0.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 3638:
                int fingerprintId = data.getIntExtra("code", 0);
                getPresenter().saveFingerprint(fingerprintId, lockId, memberId, selectedIndex);
                break;
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.lockId = getIntent().getStringExtra("lockId");
        this.memberId = getIntent().getStringExtra("memberId");
        this.memberName = getIntent().getStringExtra("memberName");
        initTitleBar();
    }

    private void initTitleBar() {
        titleBarText.setText(memberName);
        tvUser.setText(getResources().getString(R.string.back_icon));
        tvUser.setVisibility(View.VISIBLE);
        tv_more.setVisibility(View.VISIBLE);
        tv_more.setText(R.string.modify_note);
        tv_more.setTextSize(15);
    }


    /**
     * 删除一条指纹
     */
    @Override
    public void onFingerprintDeleted(boolean success, int type) {
        // Delete-all trace with [A, B]: the lock deletes A, so this call removes A through the
        // presenter and from the list, then sends B. The next call removes B, finds the list empty
        // and deletes the member.
        if (success) {
            if (deleteAllPending) {
                if (memberFingerprints.size() != 0) {
                    getPresenter().deleteFingerprint(lockId, memberFingerprints.get(0).getId() + "", memberId);
                    memberFingerprints.remove(0);
                }
                if (memberFingerprints.size() == 0) {// 已经删除完毕
                    getPresenter().deleteMember(lockId,memberId);
                } else {
                    deleteFingerprintAt(0);
                }
            } else {
                hideLoading();
                // Single delete: removes the pendingFingerprint record through the presenter,
                // passing its lock id and id along with memberId.
                getPresenter().deleteFingerprint(pendingFingerprint.getLockId() + "", pendingFingerprint.getId() + "", memberId);
            }
        } else {
            // On failure the slots are redrawn from the current list. During delete-all,
            // fingerprints already removed stay cleared and the one that failed remains.
            hideLoading();
            refreshFingerprints(memberFingerprints);
            ToastUtils.show(getString(R.string.failed));
        }
    }

    /**
     * Sends only the lock command for the entry at position; removal from the list and the
     * presenter call happen in onFingerprintDeleted.
     */
    public void deleteFingerprintAt(int position) {
        BleCommands.deleteFingerprint(memberFingerprints.get(position).getZwId());
    }

    /**
     * Reloads on every resume. This includes the return from AddFingerprintActivity, which Android
     * delivers after onActivityResult has requested the save.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().loadFingerprints(lockId, memberId);
    }

    @OnClick(R.id.btn_delete)
    void onDeleteClicked() {
        DialogHelper.showSingleButton(this, getString(R.string.member_want_to_delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // memberFingerprints stays null until refreshFingerprints has been called, so it
                // is replaced by an empty list to keep the size check and the callback chain
                // working.
                if (memberFingerprints == null) memberFingerprints = new ArrayList<MemberFingerprintBean>();
                deleteAllPending = true;
                if (memberFingerprints.size() == 0) {
                    getPresenter().deleteMember(lockId, memberId);
                } else {
                    showLoading();
                    deleteFingerprintAt(0);
                }
            }
        });
    }

    /**
     * Resets every slot to empty and clears all tags before marking the occupied ones, so a
     * fingerprint removed since the last call leaves no stale tag. Each bean's getType() is its
     * slot index and must be 0 to 9. getAlert() picks the icon: 0 shows normal, any other value
     * shows warning.
     */
    public void refreshFingerprints(List<MemberFingerprintBean> fingerprints) {
        this.memberFingerprints = fingerprints;
        for (int i = 0; i < txt_add_fingerprints.size(); i++) {
            txt_add_fingerprints.get(i).setVisibility(View.VISIBLE);
            img_fingerprint_types.get(i).setVisibility(View.GONE);
        }

        for (LinearLayout layout : btn_add_fingerprints) {
            layout.setTag(null);
        }

        for (MemberFingerprintBean fingerprint : memberFingerprints) {
            btn_add_fingerprints.get(fingerprint.getType()).setTag(fingerprint);
            txt_add_fingerprints.get(fingerprint.getType()).setVisibility(View.GONE);
            img_fingerprint_types.get(fingerprint.getType()).setVisibility(View.VISIBLE);
            img_fingerprint_types.get(fingerprint.getType()).setImageResource(fingerprint.getAlert() == 0 ? R.mipmap.icon_fingerprint_normal : R.mipmap.icon_fingerprint_warning);
        }
    }

    /**
     * Reuses alertext_form but hides etName and shows etName1. etName1 is kept in nicknameInput so
     * saveNickname can read it when position 0 is chosen.
     */
    @OnClick(R.id.tv_more)
    public void onTvMoreClicked() {
        final InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        final AlertView dialog = new AlertView(getString(R.string.member_modify_nickname), null, getString(R.string.cancel), null
                , new String[]{getString(R.string.confirm)}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                KeyboardUtils.hideSoftInput(MemberFingerprintActivity.this);
                if (position == 0) {
                    saveNickname();
                }
            }
        });
        ViewGroup form = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        EditText nameInput=((EditText) form.findViewById(R.id.etName));
        nameInput.setVisibility(View.GONE);
        nicknameInput = ((EditText) form.findViewById(R.id.etName1));
        nicknameInput.setVisibility(View.VISIBLE);
        nicknameInput.setHint(R.string.member_enter_nickname);
        // Lift the dialog while the soft keyboard is shown for the input
        nicknameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                boolean isOpen = imm.isActive();
                dialog.setMarginBottom(isOpen&&b ? 120:0);
            }
        });
        dialog.addExtView(form);
        dialog.show();
    }

    /**
     * The trimmed nickname must be 1 to 8 characters. For example, "  abcdefghi " trims to 9 and
     * is rejected with a toast, and nothing is sent to the presenter.
     */
    private void saveNickname() {
        String nickname = nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(getString(R.string.member_nickname_empty));
        } else if (nickname.length() > 8) {
            ToastUtils.show(getString(R.string.member_nickname_cannot_exceed));
        } else {
            getPresenter().updateNickname(lockId, memberId, nickname);
        }
    }

    /**
     * Applies a successful nickname update locally: memberName and the title change without a
     * reload.
     */
    public void updateMemberName(String nickname) {
        ToastUtils.show(getString(R.string.successfully_modified));
        this.memberName = nickname;
        titleBarText.setText(memberName);
    }

    /**
     * Only reports the outcome; alert is not used here, so slot icons change only on the next
     * refresh.
     */
    @Override
    public void onFingerprintReset(boolean success, int alert) {
        ToastUtils.show(getString(success ? R.string.reset_succeed : R.string.reset_failure));
    }

    @OnClick(R.id.tv_user)
    public void onTvUserClicked() {
        IntentUtils.finishActivity(this);
    }
}
