/*
 * Takes a phone number or email typed by the user, checks it locally, and hands it to the
 * presenter, which finds that account and sends it a friend request. The checks run in a fixed
 * order: empty input, then format, then a match with the signed-in user's own account. The first
 * check that fails shows a toast and returns, so bad input never reaches the network.
 */
package com.renvetix.y.activity.friend.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.AccountValidator;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

@RequiresPresenter(NumberPresenter.class)
public class NumberActivity extends BaseActivity<NumberPresenter> {

    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.bt_send_request)
    Button btSendRequest;
    @BindView(R.id.view_line)
    View viewLine;

    private void setupToolbar() {
        setToolBarInfo(getRsString(R.string.add_friend), true);
    }


    @OnClick(R.id.bt_send_request)
    void setBtSendRequest() {
        // Trimming means surrounding spaces neither fail the format check nor let the user's own
        // account slip past the comparison below.
        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(getString(R.string.account_not_empty));
            return;
        }
        if (!AccountValidator.isPhoneNumber(number) && !AccountValidator.isEmail(number)) {
            ToastUtils.show(getString(R.string.please_enter_correct_account));
            return;
        }
        // Compares with the string from getUserId, not the numeric getId that the presenter sends
        // to the server; an exact match is refused as adding yourself.
        if (number.equals(App.getInstance().getUserBean().getUserId())) {
            ToastUtils.show(getString(R.string.not_allow_add_yourself));
            return;
        }
        // searchUser looks the account up and, on success, also sends the request and closes this
        // screen.
        getPresenter().searchUser(number);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_number;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar();
    }
}
