/*
 * Shows one friend's profile from a FriendBean and an optional avatar bitmap passed in the intent.
 * It offers four actions: open an auth list, send a message, change the remark in a dialog, or
 * delete the friend from an action sheet. start packs the extras, and initViews unpacks them and
 * fills the views. Changes go to FriendInfoPresenter, which calls showRemark after a successful
 * update or finishes this activity after a delete. friend is set in initViews, and every click
 * handler reads it afterwards.
 */
package com.renvetix.y.activity.friend.info;

import android.app.Activity;
import android.app.Service;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.y.R;
import com.renvetix.y.activity.friend.auth.FriendAuthListActivity;
import com.renvetix.y.activity.friend.send.SendMessageActivity;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.FriendBean;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

import jp.wasabeef.blurry.Blurry;

@RequiresPresenter(FriendInfoPresenter.class)
public class FriendInfoActivity extends BaseActivity<FriendInfoPresenter> {

    @BindView(R.id.img_user_head_bg)
    ImageView img_user_head_bg;
    @BindView(R.id.img_user_head)
    ImageView img_user_head;
    @BindView(R.id.txt_nick_name)
    TextView txt_nick_name;
    @BindView(R.id.txt_account)
    TextView txt_account;
    @BindView(R.id.txt_remark)
    TextView txt_remark;

    /**
     * Optional avatar. When it is null, setupViews leaves both image views as the layout defines
     * them.
     */
    Bitmap bitmap;
   FriendBean friend;

    /**
     * Runs from initViews after friend has been read, and friend must not be null there or the
     * setText calls throw.
     */
    private  void  setupViews()
    {        setToolBarInfo("",true);
             if(this.bitmap!=null)
             {
                 // One bitmap feeds both images: a blurred copy fills the header background and
                 // the unblurred one goes into the head image.
                 Blurry.with(this).from(this.bitmap).into(img_user_head_bg);
                 img_user_head.setImageBitmap(this.bitmap);
             }
             txt_nick_name.setText(friend.getNickName());
             txt_account.setText(friend.getUserId());
             // A null remark becomes an empty string.
             txt_remark.setText(TextUtils.isEmpty(friend.getRemark()) ? "" : friend.getRemark());
             }
    /**
     * The keys "friend" (Serializable) and "bitmap" (Parcelable) must match the ones initViews
     * reads.
     */
    public  static  void  start(Activity activity,FriendBean friend,Bitmap bitmap){
        Bundle bundle=new Bundle();
        bundle.putSerializable("friend",friend);
        bundle.putParcelable("bitmap",bitmap);
        IntentUtils.startActivity(activity,FriendInfoActivity.class,bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_info_headr;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        friend= (FriendBean) getIntent().getSerializableExtra("friend");
        bitmap=getIntent().getParcelableExtra("bitmap");
        setupViews();
    }


    /**
     * One handler serves three buttons, told apart by view id.
     */
    @OnClick({R.id.btn_auth, R.id.btn_remark_update,R.id.btn_message_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_auth:
                Bundle b = new Bundle();
                // The auth list receives the friend's numeric id under "pId" and the nickname
                // under "name".
                b.putInt("pId", friend.getId());
                b.putString("name", friend.getNickName());
                IntentUtils.startActivity(this, FriendAuthListActivity.class, b);
                break;
            case R.id.btn_message_send:
                SendMessageActivity.start(this,friend.getId(),friend.getChinese(),friend.getPicUrl());
                break;
            case R.id.btn_remark_update:
                // Opens the remark dialog built in initPushService.
                initPushService();
                break;
        }
    }

    /**
     * Deleting takes two steps: choose the single entry of the action sheet, at position 0, then
     * confirm in a second dialog, whose button alone calls deleteFriend.
     */
    @OnClick(R.id.tv_more)
    void unfriend() {
        new AlertView(null, null, getString(R.string.cancel), null,
                new String[]{getString(R.string.delete_friend)},
                this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(final Object o, int position) {
                // Any position other than 0 is ignored, so only the delete entry goes on to the
                // confirmation.
                if (position != 0) return;
                DialogHelper.showSingleButton(FriendInfoActivity.this, getString(R.string.delete_friend_tips), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().deleteFriend(friend.getId());
                    }
                });
            }
        }).setCancelable(true)
                .show();
    }

    /**
     * Builds an alert holding an inflated text field for the new remark. Every button hides the
     * keyboard, and only confirm, at position 0, checks the text and sends it to the presenter.
     */
    private void initPushService() {
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.alertext_form, null);
        final EditText etName = (EditText) extView.findViewById(R.id.etName);
        final InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        final AlertView mAlertViewExt = new AlertView(getString(R.string.rename), null, getString(R.string.cancel), null,
                new String[]{getString(R.string.confirm)},
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                //点击任意按钮都把软键盘隐藏
                KeyboardUtils.hideKeyboard(FriendInfoActivity.this);
                if (position != 0) return;

                String name = etName.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty.
                if(TextUtils.isEmpty(name))
                {
                    ToastUtils.show(getString(R.string.remark_name_too_short));
                    return;
                }
                // The limit is 8 characters after trimming: "abcdefgh" passes, while "abcdefghi"
                // gets a toast and no request.
                if(name.length()>8)
                {
                    ToastUtils.show(getString(R.string.remark_name_too_long2));
                    return;
                }
                // The label on screen changes only later, in showRemark, after the server reply
                // succeeds.
                getPresenter().updateRemark(friend.getId(),name);
            }
        });
        // 监听软键盘，调整弹出框的位置
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Raises the alert by 120 while the input method is active and the field has
                // focus, and resets it to 0 otherwise.
                boolean isOpen = imm.isActive();
                mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
                System.out.println(isOpen);
            }
        });
        etName.setHint(getString(R.string.remark_input));
        mAlertViewExt.addExtView(extView);
        mAlertViewExt.show();
    }
    /**
     * Called by the presenter after a successful update. It stores the remark on friend and
     * redraws the label, with null shown as empty.
     */
    public  void  showRemark(String remark)
    {
        friend.setRemark(remark);
        txt_remark.setText(TextUtils.isEmpty(friend.getRemark()) ? "" : friend.getRemark());
    }
}
