/*
 * Lets the user pick a rotation direction, a motor torque level and a lock time with three radio
 * groups, and sends each value to the device through BleCommands one command at a time. Pressing
 * confirm sends the direction and shows a loading indicator. When an update succeeds, the
 * overridden result callbacks send the next value. A failed update, or onSettingUpdated, shows a
 * toast and hides the indicator.
 */
package com.renvetix.y.activity.lock.set;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.renvetix.blelibrary.BleCommands;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseBleActivity;
import com.valtalia.library.utils.ToastUtils;

public class MoreSetActivity extends BaseBleActivity {
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.rg_direction)
    RadioGroup rg_direction;
    @BindView(R.id.rg_motor_torque)
    RadioGroup rg_motor_torque;
    @BindView(R.id.rg_lock_time)
    RadioGroup rg_lock_time;
    @BindView(R.id.tv_user)
    ImageView tvUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_more_set;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBarText.setText(R.string.more_settings);
        // The user icon is shown on this screen, and tapping it opens the user page through
        // setTvUser.
        tvUser.setVisibility(View.VISIBLE);
    }


    // Sends the direction first; the remaining settings are sent from the result callbacks.
    @OnClick({R.id.btn_confirm})
    void confirm() {
        // Left sends 0 and right sends 1; if no button is checked, no command is sent.
        switch (rg_direction.getCheckedRadioButtonId()) {
            case R.id.rdo_direction_left:
                BleCommands.setDirection(0);
                break;
            case R.id.rdo_direction_right:
                BleCommands.setDirection(1);
                break;
        }
        showLoading();

    }

    @Override
    public void onMotorTorqueUpdated(boolean result, int recode) {
        if (result) {
            // High and medium both send torque value 1; only low sends 0.
            switch (rg_motor_torque.getCheckedRadioButtonId()) {
                case R.id.rdo_motor_torque_high:
                case R.id.rdo_motor_torque_medium:
                    BleCommands.setMotorTorque(1);
                    break;
                case R.id.rdo_motor_torque_low:
                    BleCommands.setMotorTorque(0);
                    break;
            }
        } else {
            // A failed update stops the chain here, so the indicator shown by confirm is hidden
            // now.
            ToastUtils.show(R.string.update_fail);
            hideLoading();
        }
    }

    @Override
    public void onLockTimeUpdated(boolean result, int recode) {
        if (result) {
            // Zero means no lock-time button is checked, so the guard below sends nothing; for
            // example, the 5 button sends setLockTime(5).
            int time = 0;
            switch (rg_lock_time.getCheckedRadioButtonId()) {
                case R.id.rdo_lock_time_3:
                    time = 3;
                    break;
                case R.id.rdo_lock_time_5:
                    time = 5;
                    break;
                case R.id.rdo_lock_time_8:
                    time = 8;
                    break;
            }
            if (time != 0) {
                BleCommands.setLockTime(time);
            }
        } else {
            ToastUtils.show(R.string.update_fail);
            hideLoading();
        }
    }

    @Override
    public void onSettingUpdated(boolean result, int recode) {
        // The last step reports the outcome whether or not it succeeded, and it always ends the
        // loading indicator.
        ToastUtils.show(result ? R.string.successfully_modified : R.string.update_fail);
        hideLoading();
    }

    @OnClick({R.id.tv_user})
    void setTvUser() {
        ActivityUtils.openUserPage(this);
    }
}
