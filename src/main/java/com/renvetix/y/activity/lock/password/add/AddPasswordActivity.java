/*
 * Lets the user enter a six-digit password, an optional use count from 1 to 10 and an optional
 * validity window, then registers it over BLE or IOTUtils and afterwards on the server. The count,
 * start and end rows show a shared default text while unset. Picked times are kept as millisecond
 * Long tags on the text views; the current time or 0 is used when a row is unset. Saving starts a
 * BLE query for most lock types, or an IOTUtils add for lock type 7. The overridden callbacks send
 * the timed authorization and, when a password result succeeds, call
 * AddPasswordPresenter.addPassword with the lock id and name from the intent.
 */
package com.renvetix.y.activity.lock.password.add;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.b_2;
import com.jzxiang.pickerview.data.Type;
import com.renvetix.blelibrary.BleFacade;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.nokeiotlibrary.IOTUtils;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseBleActivity;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

import java.text.SimpleDateFormat;

@RequiresPresenter(AddPasswordPresenter.class)
public class AddPasswordActivity extends BaseBleActivity<AddPasswordPresenter> {

    @BindView(R.id.txt_password)
    EditText   txt_password;     // 密码输入框
    @BindView(R.id.btn_sub)
    TextView   btn_sub;          // 次数 减 号
    @BindView(R.id.txt_num)
    TextView   txt_num;          // 次数文本
    @BindView(R.id.txt_end_time)
    TextView   txt_end_time;     // 结束时间
    @BindView(R.id.txt_start_time)
    TextView   txt_start_time;   // 开始时间
    @BindView(R.id.btn_start_time)
    LinearLayout btn_start_time; // 开始时间按钮
    @BindView(R.id.btn_end_time)
    LinearLayout btn_end_time;   // 结束时间按钮

    /**
     * Shared by the count row and both time rows. Comparing a row's text with it is how every
     * handler tells whether that row is still unset.
     */
    String defaultTimeText; // 默认提示文本

    String lockName;
    String lockId;

    // 设置标题和默认文本
    private void showPermissionDialog() {
        setToolBarInfo(getRsString(R.string.password_set), true);
        // This must be set before any click or callback, because every handler calls equals on it
        // and would throw on null.
        defaultTimeText = getString(R.string.password_add_time_default);
        txt_num.setText(defaultTimeText);
        txt_start_time.setText(defaultTimeText);
        txt_end_time.setText(defaultTimeText);
    }

    /**
     * The pattern yyyy-MM-dd HH:mm uses the device's default time zone. Shown times have minute
     * precision, while the tag keeps the exact milliseconds.
     */
    String formatTime(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timestamp);
    }

    @Override
    public void onAddFailed() {
        super.onAddFailed();

        ToastUtils.show(getString(R.string.add_password_fail));

        // Hides the indicator shown by onSaveClick so the user can try again.
        dismissLoading();
    }

    @Override
    public void onRequestFailed(int opcode) {
        // Any BLE request failure ends the save flow the same way, after the base class handling,
        // with no message of its own here.
        super.onRequestFailed(opcode);

        dismissLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_temporary;
    }

    @Override
    public void onTimeSynced(boolean success, int error) {

        // Reads the form again at this point. An unset count becomes 0, an unset start becomes the
        // current time and an unset end becomes 0. The Long tags cast to long were set together
        // with the text by the pickers.
        if (success) {
            String password = txt_password.getText().toString();
            String num = (defaultTimeText.equals(txt_num.getText().toString())) ? "0" : txt_num.getText().toString();
            long startTime = (defaultTimeText.equals(txt_start_time.getText().toString())) ? System.currentTimeMillis() : (long) txt_start_time.getTag();
            long endTime = defaultTimeText.equals(txt_end_time.getText().toString()) ? 0 : (long) txt_end_time.getTag();

            // num is either "0" or digits written by numberChange, so parseInt gets a plain number
            // here.
            BleFacade.sendTimedAuth(password, Integer.parseInt(num), startTime, endTime);
        } else {
            ToastUtils.show(getString(R.string.time_synchronization_failed));
            dismissLoading();
        }

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showPermissionDialog();

        // Both extras are used only when a password result arrives; a missing extra leaves the
        // field null.
        lockName = getIntent().getStringExtra("name");
        lockId = getIntent().getStringExtra("lockId");
    }

    @Override
    public void onPasswordResult(boolean success, int passwordOpcode) {
        // For other lock types, the server gets the six digits the user typed. For type 7, it gets
        // the result's opcode as a string. IOTUtils.authorPassword then gets that opcode with the
        // same window, using now and 0 when unset.
        if (success) {
            if (BleConfig.getInstance().getLockType() != 7) {
                getPresenter().addPassword(lockId, txt_password.getText().toString(), lockName);
            } else {
                getPresenter().addPassword(lockId, String.valueOf(passwordOpcode), lockName);

                if (BleConfig.getInstance().getLockType() == 7) {
                    IOTUtils.authorPassword(this, passwordOpcode,
                            (defaultTimeText.equals(txt_start_time.getText().toString())) ? System.currentTimeMillis() : (long) txt_start_time.getTag(),
                            (defaultTimeText.equals(txt_end_time.getText().toString())) ? 0 : (long) txt_end_time.getTag());
                }
            }
        } else {

            ToastUtils.show(getString(R.string.add_password_fail));
            dismissLoading();
        }
    }

    /**
     * 设置开锁密码 修改其次数
     */
    @OnClick({R.id.btn_sub, R.id.btn_add})
    void numberChange(View view) {

        // The count steps between the default text, meaning 0, and 10. Add at 10 returns with no
        // change. For example, "3" with minus becomes "2", and "1" with minus shows the default
        // text again and hides the minus button.
        int times = 0;

        if (!defaultTimeText.equals(txt_num.getText().toString())) {
            times = Integer.parseInt(txt_num.getText().toString());
        }

        switch (view.getId()) {
            case R.id.btn_add: // 增加可使用次数
                if (times == 10) {
                    return;
                }
                times += 1;
                break;
            case R.id.btn_sub:
                times -= 1;
                break;
        }

        if (times == 0) {
            txt_num.setText(defaultTimeText);
            btn_sub.setVisibility(View.GONE);
        } else {
            txt_num.setText("" + times);
            btn_sub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存密码
     */
    @OnClick(R.id.btn_save)
    void onSaveClick() {
        String password = txt_password.getText().toString();

        // The checks run in order: exactly six characters, then a network connection, then at
        // least one of count, start or end set. The loading indicator is shown only after all of
        // them pass.
        if (TextUtils.isEmpty(password) || password.length() != 6) {
            ToastUtils.show(getString(R.string.pwd_verifiation_failed));
            return;
        }

        if (!isNetworkAvailable(this)) {
            ToastUtils.show(R.string.network_poor_state);
            return;
        }

        if (defaultTimeText.equals(txt_num.getText().toString())
                && defaultTimeText.equals(txt_start_time.getText().toString())
                && defaultTimeText.equals(txt_end_time.getText().toString())) {
            ToastUtils.show(getString(R.string.password_add_value_empty));
            return;
        }

        showLoading();

        // Other lock types start with a BLE query. Type 7 sends the count and password straight to
        // IOTUtils, with an unset count sent as 0.
        if (BleConfig.getInstance().getLockType() != 7) {
            BleFacade.sendQuery();
        } else {
            IOTUtils.addPassword(this,
                    (defaultTimeText.equals(txt_num.getText().toString())) ? 0 : Integer.parseInt(txt_num.getText().toString()), password);
        }
    }

    /**
     * 设置有效期的结束时间
     */
    @OnClick(R.id.btn_end_time)
    void setEndTime() {
        // The range values passed below depend on the start row: the start time (or now while
        // unset) twice, then that moment plus 365 days, which is 31,536,000,000 ms. The trailing l
        // makes 31,536,000 (365 * 24 * 60 * 60) multiply as long, since the product would overflow
        // an int.
        new b_2.a()
                .a(new com.jzxiang.pickerview.c.a() {
                    @Override
                    public void a(b_2 timePickerView, long millSeconds) {
                        // A pick at or before the current moment resets the end to unset with tag
                        // 0L, instead of storing a past time.
                        if (millSeconds <= System.currentTimeMillis()) {
                            txt_end_time.setText(defaultTimeText);
                            txt_end_time.setTag(0L);
                        } else {
                            txt_end_time.setText(formatTime(millSeconds));
                            txt_end_time.setTag(millSeconds);
                        }
                    }
                })
                .a(getString(R.string.cancel))
                .b(getString(R.string.save))
                .c(getString(R.string.time_end))
                .d(getString(R.string.year))
                .e(getString(R.string.month))
                .f(getString(R.string.day))
                .g(getString(R.string.hour))
                .h(getString(R.string.minute))
                .a(false)
                .c((defaultTimeText.equals(txt_start_time.getText().toString())) ? System.currentTimeMillis() : (long) txt_start_time.getTag())
                .a((defaultTimeText.equals(txt_start_time.getText().toString())) ? System.currentTimeMillis() : (long) txt_start_time.getTag())
                .b((defaultTimeText.equals(txt_start_time.getText().toString())) ? System.currentTimeMillis() + 365 * 24 * 60 * 60 * 1000l :
                        (long) txt_start_time.getTag() + 365 * 24 * 60 * 60 * 1000l)
                .a(getResources().getColor(R.color.timepicker_dialog_bg))
                .a(Type.ALL)
                .b(getResources().getColor(R.color.timetimepicker_default_text_color))
                .c(getResources().getColor(R.color.text))
                .d(12)
                .a()
                .show(getSupportFragmentManager(), "all");
    }

    /**
     * 设置有效期的开始时间
     */
    @OnClick(R.id.btn_start_time)
    void setStartTime() {
        // Unlike setEndTime, the values passed here do not depend on the other row: the current
        // time is passed twice, with no value a year ahead.
        new b_2.a()
                .a(new com.jzxiang.pickerview.c.a() {
                    @Override
                    public void a(b_2 timePickerView, long millSeconds) {
                        // Same rule as for the end: a start at or before now is cleared, and the
                        // send steps then use the current time for it.
                        if (millSeconds <= System.currentTimeMillis()) {
                            txt_start_time.setText(defaultTimeText);
                            txt_start_time.setTag(0L);
                        } else {
                            txt_start_time.setText(formatTime(millSeconds));
                            txt_start_time.setTag(millSeconds);

                            // An end before the new start, or more than 365 days after it, is
                            // cleared, so the period stays valid and within a year.
                            if (txt_end_time.getTag() != null && ((long) txt_end_time.getTag() < millSeconds
                                    || (long) txt_end_time.getTag() - millSeconds > 365 * 24 * 60 * 60 * 1000l)) {
                                // The end tag is null until an end has been picked, which the null
                                // check guards. With the new start, an end 30 days later is kept
                                // and one 400 days later is reset.
                                txt_end_time.setText(defaultTimeText);
                                txt_end_time.setTag(0L);
                            }
                        }
                    }
                })
                .a(getString(R.string.cancel))
                .b(getString(R.string.save))
                .c(getString(R.string.time_end))
                .d(getString(R.string.year))
                .e(getString(R.string.month))
                .f(getString(R.string.day))
                .g(getString(R.string.hour))
                .h(getString(R.string.minute))
                .a(false)
                .c(System.currentTimeMillis())
                .a(System.currentTimeMillis())
                .a(getResources().getColor(R.color.timepicker_dialog_bg))
                .a(Type.ALL)
                .b(getResources().getColor(R.color.timetimepicker_default_text_color))
                .c(getResources().getColor(R.color.text))
                .d(12)
                .a()
                .show(getSupportFragmentManager(), "all");
    }
}
