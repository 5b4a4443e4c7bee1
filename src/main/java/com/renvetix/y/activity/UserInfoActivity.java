/*
 * Shows an edit form for the current user's nick name, name and id card, and submits it. initViews
 * fills the fields from App's user, and a status of 1 locks the name and card fields. The submit
 * button checks the input, sends an update, and on success changes the in-memory user and sets its
 * status to 1. refreshUserInfo then fetches the full user record, replaces the stored local row
 * and closes the screen, so the two requests always run in that order.
 */
package com.renvetix.y.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.LogUtils;
import com.elrorel.sunshinelibrary.utils.ToastUtils;
import com.elrorel.sunshinelibrary.utils.ValidateUtils;
import com.google.gson.Gson;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.UserBean;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.utils.StringChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tvMore;
    @BindView(R.id.tv_nick_name)
    EditText tvNickName;
    @BindView(R.id.tv_mz)
    EditText tvMz;
    @BindView(R.id.tv_user_card)
    EditText tvUserCard;

    private void initViews() {
        tvUser.setVisibility(View.VISIBLE);
        tvUser.setText(R.string.back_icon);
        tvUser.setTextSize(25);
        // The title-bar back button shows an icon glyph at size 25, and the submit button shows
        // text at size 20.
        titleBarText.setText(getString(R.string.my_info));

        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(R.string.submit);
        tvMore.setTextSize(20);

        // The fields are filled only when a user exists. Status 1 disables the name and card
        // fields, so those values cannot be edited again.
        if (App.getInstance().getUser() != null) {
            tvNickName.setText(App.getInstance().getUser().getNickName());
            tvMz.setText(App.getInstance().getUser().getUserName());
            tvUserCard.setText(App.getInstance().getUser().getIdCard());

            if (App.getInstance().getUser().getUStatus() == 1){
                tvMz.setEnabled(false);
                tvUserCard.setEnabled(false);
            }

        }
        //把光标定位到文字末尾
        tvNickName.setSelection(tvNickName.getText().toString().length());
    }

    @OnClick(R.id.tv_user)
    void setTvUser() {
        ActivityUtils.finish(this);
    }

    /**
     * An empty nick name is always rejected. At status 0, the id card must also pass
     * ValidateUtils.isIdCard, and the name must have at least 2 characters, so "A" is refused. At
     * status 1, an unchanged nick name returns without a request.
     */
    @OnClick(R.id.tv_more)
    void setTvMore() {
        final String nickName = tvNickName.getText().toString().trim();
        final String idCard = tvUserCard.getText().toString().trim();
        final String userName = tvMz.getText().toString().trim();
        if (StringChecker.isEmpty(nickName)){
            ToastUtils.show(getString(R.string.need_to_improve_personal_information));
        } else {
            if (App.getInstance().getUser().getUStatus() == 0) {//未完善信息
                if (!ValidateUtils.isIdCard(idCard)){
                    ToastUtils.show(getString(R.string.enter_correct_card_id));
                    return;
                }
                if (TextUtils.isEmpty(userName) || userName.length() < 2){
                    ToastUtils.show(getString(R.string.need_to_improve_personal_information));
                    return;
                }
            }

            if (App.getInstance().getUser().getUStatus() == 1 && App.getInstance().getUser().getNickName().equals(nickName)){
                return;
            }

            try {
                JSONObject jo = new JSONObject();
                jo.put("userId", App.getInstance().getUser().getId());
                jo.put("nickName",nickName);
                // Only status 0 sends userName and idCard; at status 1 the request carries the id
                // and nick name alone.
                if (App.getInstance().getUser().getUStatus() == 0){
                    jo.put("userName",userName);
                    jo.put("idCard",idCard);
                }
                ApiClient.getInstance().updateUserInfo(jo.toString())
                        .compose(bindUntilEvent(getLifecycleEvent()))
                        .subscribe(new ApiCallback(UserInfoActivity.this,true) {
                            @Override
                            protected void onSuccess(String result) {
                                // At status 1 the name and card values come from the disabled
                                // fields, which still hold the stored values, so rewriting them
                                // keeps them the same.
                                App.getInstance().getUser().setNickName(nickName);
                                App.getInstance().getUser().setIdCard(idCard);
                                App.getInstance().getUser().setUserName(userName);
                                // Setting status to 1 here makes the next initViews lock the name
                                // and card fields.
                                App.getInstance().getUser().setUStatus(1);
                                refreshUserInfo(App.getInstance().getUser().getId());
                            }
                        });
            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * 刷新本地用户信息
     * @param id 用户id
     */
    private void refreshUserInfo(int id) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("userId",id);
            // This runs only from the update's success callback, so the fetched record already
            // includes the submitted changes.
            ApiClient.getInstance().getUserInfo(jo.toString()).compose(bindUntilEvent(getLifecycleEvent())).subscribe(new ApiCallback(UserInfoActivity.this,true) {
                @Override
                protected void onSuccess(String result) {
                    ToastUtils.show(getString(R.string.submission_of_success));
                    final Gson gson = new Gson();
                    // The result is parsed straight into a UserBean. The stored row is replaced
                    // with it, but App's in-memory user is not; that object keeps the values set
                    // before this call.
                    UserBean user = gson.fromJson(result, UserBean.class);
                    LogUtils.log(LoginActivity.class.getSimpleName(), user.toString());
                    App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
                    App.getInstance().getDaoSession().getUserBeanDao().insert(user);
                    // The screen closes only inside onSuccess, so it stays open until the refresh
                    // returns successfully.
                    ActivityUtils.finish(UserInfoActivity.this);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before bind, and bind must come before initViews, which
        // reads the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        initViews();
    }
}
