/*
 * Settings screen for one card: it shows the card's name as the title and offers renaming and
 * deletion. Deletion goes through a confirm dialog and then BleCommands.deleteCard. The record is
 * removed through SetCardPresenter only when onDeleteCardResult reports success. Renaming
 * validates the text locally before handing it to the presenter. Both flows share id and lockId,
 * which initTitleBar reads from the intent, so initViews must have run before any button is used.
 */
package com.renvetix.y.activity.lock.card.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.blelibrary.BleCommands;
import com.renvetix.main.view.DialogHelper;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseBleActivity;
import com.renvetix.y.utils.FontTextView;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

@RequiresPresenter(SetCardPresenter.class)
public class SetCardActivity extends BaseBleActivity<SetCardPresenter> {
    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tvMore;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    /**
     * Card id from the intent extra "id"; it is passed both to the delete command and to the
     * presenter calls.
     */
    private String id;

    private String lockId;

    /**
     * Besides drawing the title bar, this is where id and lockId are loaded, so it has to keep
     * running from initViews.
     */
    private void initTitleBar() {
        id = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        lockId=getIntent().getStringExtra("lockId");
        tvUser.setText(getResources().getString(R.string.back_icon));
        tvUser.setVisibility(View.VISIBLE);
        titleBarText.setText(name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_set;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
    }

    /**
     * tv_user is routed here too, so the back control finishes the activity from this switch
     * rather than from a separate handler.
     */
    @OnClick({R.id.bt_update_name, R.id.bt_delete_card,R.id.tv_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_update_name:
                showRenameDialog();
                break;
            case R.id.bt_delete_card:
                DialogHelper.showSingleButton(this, getString(R.string.card_want_to_delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BleCommands.deleteCard(id);
                    }
                });
                break;
            case R.id.tv_user:
                IntentUtils.finishActivity(this);
                break;
        }
    }
    /**
     * Builds an AlertView with the inflated alertext_form as an extra view and a single confirm
     * entry. Any item click hides the keyboard, and only position 0 validates the name.
     */
    private void showRenameDialog() {
        ViewGroup form = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        final EditText nameInput = (EditText) form.findViewById(R.id.etName);
        final InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        final AlertView dialog = new AlertView(getString(R.string.rename), null, getString(R.string.cancel), null
                , new String[]{getString(R.string.confirm)}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                KeyboardUtils.hideSoftInput(SetCardActivity.this);
                if (position == 0) {
                    // Length is checked after trim: "  abcdefghi " becomes 9 characters and is
                    // rejected, while 1 to 8 characters go to updateName together with lockId and
                    // id.
                    String text = nameInput.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show(getString(R.string.remark_name_too_short));
                    } else if (text.length() > 8) {
                        ToastUtils.show(getString(R.string.remark_name_too_long2));
                    } else {
                        getPresenter().updateName(lockId,id,text);
                    }
                }
            }
        });

        // Lift the dialog while the soft keyboard is shown for the input
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // isActive() without arguments reports whether any view is active in the input
                // method, so the 120 margin is applied only when that holds and this field has
                // focus (b).
                boolean isOpen = imm.isActive();
                dialog.setMarginBottom(isOpen&&b ? 120:0);
                System.out.println(isOpen);
            }
        });
        nameInput.setHint(getString(R.string.remark_input));
        dialog.addExtView(form);
        dialog.show();
    }

    /**
     * Receives the outcome of the deleteCard command. removeCard runs only after success; a
     * failure just shows a toast and leaves the card in place.
     */
    @Override
    public void onDeleteCardResult(boolean success, int code) {
        if(success){
            getPresenter().removeCard(lockId,id);
        }else{
            ToastUtils.show(R.string.delete_fail);
        }
    }


}
