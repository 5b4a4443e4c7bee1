/*
 * Shows an editable profile screen. populateViews sets up the title bar and fills three text
 * fields from App's current user, locking two of them when getUStatus returns 1. The submit
 * handler validates the trimmed inputs and only then hands them to the presenter's updateUserInfo.
 * The back control just finishes the activity.
 */
package com.renvetix.y.activity.user.update;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.IdCardUtils;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.utils.InputChecker;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

@RequiresPresenter(UserInfoPresenter.class)
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> {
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        populateViews();
    }

    private void populateViews() {
        tvUser.setVisibility(View.VISIBLE);
        tvUser.setText(R.string.back_icon);
        tvUser.setTextSize(25);
        titleBarText.setText(getString(R.string.my_info));
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(R.string.submit);
        tvMore.setTextSize(20);

        // With no current user the three fields stay empty and none are disabled.
        if (App.getInstance().getUser() != null) {
            tvNickName.setText(App.getInstance().getUser().getNickName());
            tvMz.setText(App.getInstance().getUser().getUserName());
            tvUserCard.setText(App.getInstance().getUser().getIdCard());
            //实名认证通过，不能改;
            if (App.getInstance().getUser().getUStatus() == 1) {
                tvMz.setEnabled(false);
                tvUserCard.setEnabled(false);
            }
        }

        // Puts the cursor after any prefilled nickname; with no user the text is empty and the
        // position is 0.
        tvNickName.setSelection(tvNickName.getText().toString().length());
    }

    @OnClick(R.id.tv_user)
    void setTvUser() {
        ActivityUtils.finishActivity(this);
    }

    /**
     * Checks run in order and the first failure shows a toast and returns, so the presenter is
     * called only when all pass.
     */
    @OnClick(R.id.tv_more)
    void setTvMore() {
        String nickName = tvNickName.getText().toString().trim();
        String id = tvUserCard.getText().toString().trim();
        String imgID = tvMz.getText().toString().trim();

        if (InputChecker.isEmpty(nickName)) {
            ToastUtils.show(getString(R.string.need_to_improve_personal_information));
            return;
        }

        // Name and ID card are only validated when at least one of them is filled in
        if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(imgID)) {
            if (!IdCardUtils.isValidIdCard(id)) {
                ToastUtils.show(getString(R.string.enter_correct_card_id));
                return;
            }
            if (TextUtils.isEmpty(imgID) || imgID.length() < 2) {
                ToastUtils.show(getString(R.string.need_to_improve_personal_information));
                return;
            }
        }

        // Argument order differs from the read order above: the tvMz text goes second and the card
        // text third.
        getPresenter().updateUserInfo(nickName, imgID, id);
    }
}
