/*
 * Shows a friend's profile passed in the intent and offers actions on that friend: editing the
 * remark, deleting the friend and opening the per-lock authorization list. initViews reads the
 * FriendBean from the intent and fills the header, account text and avatar, and every later action
 * reads that same friend field. The more icon opens an action sheet that leads to the remark
 * dialog or a delete confirmation. Each of those sends a request tagged with the current user's id
 * and the friend's id.
 */
package com.renvetix.y.activity;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.utils.ToastUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.FriendBean;
import com.renvetix.y.helper.DrawableHelper;
import com.renvetix.y.utils.CircleCropTransform;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.view.DialogHelper;

import org.json.JSONObject;

public class FriendInfoActivity extends BaseActivity {

    @BindView(R.id.tv_user)
    FontTextView tvUser;

    @BindView(R.id.title_bar_text)
    TextView titleBarText;

    @BindView(R.id.tv_more)
    FontTextView tvMore;

    @BindView(R.id.iv_head_friend)
    ImageView ivHeadFriend;

    @BindView(R.id.bt_auth)
    Button btAuth;

    @BindView(R.id.bt_cz)
    Button btCz;

    @BindView(R.id.tv_account_friend)
    TextView tvAccountFriend;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Set once in initViews from the "friend" extra; every method here dereferences it, so the
     * extra must be present when the activity starts.
     */
    private FriendBean friend;

    /**
     * remark is final so the success callback can store it on the friend object. The local copy
     * changes only after the server accepts it, and a toast confirms the change.
     */
    private void updateRemark(final String remark){
        try{
            JSONObject object = new JSONObject();
            object.put("userId",App.getInstance().getUser().getId());
            object.put("pId",friend.getId());
            object.put("remark",remark);
            ApiClient.getInstance().updateRemark(object.toString()).compose(bindUntilEvent(getUnbindEvent())).subscribe(new ApiCallback(this,true) {

                @Override
                protected void onSuccess(String s) {
                    friend.setRemark(remark);
                    ToastUtils.showToast(FriendInfoActivity.this.getString(R.string.successfully_modified));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initViews() {
        // getSerializableExtra needs a cast back to FriendBean, so the sender must have put a
        // FriendBean under this key.
        friend = (FriendBean)getIntent().getSerializableExtra("friend");
        tvUser.setVisibility(View.VISIBLE);
        tvUser.setText(R.string.back_icon);
        tvUser.setTextSize(25);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(R.string.more_icon);
        tvMore.setTextSize(25);
        titleBarText.setText(friend.getNickName());
        tvAccountFriend.setText(friend.getUserId());
        // An empty or null picUrl falls back to a fixed default image; either way the avatar is
        // cropped to a circle.
        if(TextUtils.isEmpty(friend.getPicUrl())){
            Glide.with(this).load("http://img.example/ic_launcher.png")
                    .transform(new CircleCropTransform(this)).into(ivHeadFriend);
        }else{
            Glide.with(this).load(friend.getPicUrl())
                    .transform(new CircleCropTransform(this)).into(ivHeadFriend);
        }
    }

    /**
     * Builds and shows the remark dialog after a delay posted through a Handler. The text field
     * comes from the alertext_form layout, which is added to the alert as an extra view.
     */
    private void showRemarkDialog(){
        new Handler().postDelayed(new Runnable() {
            public void run() {
                final ViewGroup extView = (ViewGroup) LayoutInflater.from(FriendInfoActivity.this).inflate(R.layout.alertext_form, null);
                final EditText remarkEdit = (EditText) extView.findViewById(R.id.etName);
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                final AlertView alertView = new AlertView(getString(R.string.hint), getString(R.string.remark_input), getString(R.string.cancel), null,
                        new String[]{getString(R.string.confirm)}, FriendInfoActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    public void onItemClick(Object o, int position) {
                        KeyboardUtils.hideSoftInput(FriendInfoActivity.this);
                        // Position 0 is the confirm button; any other position only hides the
                        // keyboard.
                        if (position == 0) {
                            // The remark is trimmed before the checks: empty fails, more than 8
                            // characters fails, otherwise it is sent. Example: "  abc  " becomes
                            // "abc", length 3, and is sent, while an 11-character name is
                            // rejected.
                            String remark = remarkEdit.getText().toString().trim();
                            if (TextUtils.isEmpty(remark)) {
                                ToastUtils.showToast(FriendInfoActivity.this.getString(R.string.remark_name_too_short));
                            }else if(remark.length() > 8){
                                ToastUtils.showToast(FriendInfoActivity.this.getString(R.string.remark_name_too_long2));
                            } else {
                                updateRemark(remark);
                            }
                        }
                    }
                });
                remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        // When the input method is active and the field has focus, the dialog is
                        // lifted by a bottom margin of 120; otherwise the margin resets to 0.
                        boolean isOpen = imm.isActive();
                        alertView.setMarginBottom(isOpen&&hasFocus ? 120 : 0);
                        System.out.println(isOpen);
                    }
                });
                remarkEdit.setHint(getString(R.string.remark_input));
                alertView.addExtView(extView);
                alertView.show();
            }
        }, 1000L); //1s显示内容
    }
    /**
     * On success the activity finishes; no local state is updated first.
     */
    private void deleteFriend(){
        try{
            JSONObject object = new JSONObject();
            object.put("userId",App.getInstance().getUser().getId());
            object.put("pId",friend.getId());
            ApiClient.getInstance().deleteFriend(object.toString()).compose(bindUntilEvent(getUnbindEvent())).subscribe(new ApiCallback(this,true) {

                @Override
                protected void onSuccess(String s) {
                    ActivityUtils.finishActivity(FriendInfoActivity.this);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick(R.id.bt_auth)
    void setBtAuth() {
        // Passes pId and name, the keys FriendAuthListActivity reads in initViews. pId is the
        // friend's id, which that screen needs to be non-zero before it loads anything.
        Bundle bundle = new Bundle();
        bundle.putInt("pId",friend.getId());
        bundle.putString("name",friend.getNickName());
        ActivityUtils.startActivity(this,FriendAuthListActivity.class,bundle);
    }

    @OnClick(R.id.bt_cz)
    void setBtCz() {
    }

    @OnClick(R.id.tv_more)
    void setTvMore() {
        new AlertView(null, null, getString(R.string.cancel), null,
                new String[]{getString(R.string.modify_note),getString(R.string.delete_friend)}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 opens the remark dialog; position 1 asks for confirmation before
                // deleteFriend runs.
                switch (position) {
                    case 0:
                        showRemarkDialog();
                        break;
                    case 1:
                        DialogHelper.showConfirmDialog(FriendInfoActivity.this, FriendInfoActivity.this.getString(R.string.delete_friend_tips), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteFriend();
                            }
                        });
                        break;
                }
            }
        }).setCancelable(true).show();
    }

    @OnClick(R.id.tv_user)
    void setTvUser() {
        ActivityUtils.finishActivity(this);
    }

    /**
     * Colors come from App's current theme: bt_auth gets a selector built from the main and
     * pressed colors, and the top bar gets one built from the main color only.
     */
    @Override
    public void applyTheme() {
        StateListDrawable temp = DrawableHelper.createSelector(btAuth.getContext(), App.getInstance().getThemeColors().getMainColor(), App.getInstance().getThemeColors().getPressedColor(), -1, -1);
        btAuth.setBackgroundDrawable(temp);
        StateListDrawable bg = DrawableHelper.createSelector(rlTop.getContext(), App.getInstance().getThemeColors().getMainColor(), -1, -1, -1);
        rlTop.setBackgroundDrawable(bg);
    }
}
