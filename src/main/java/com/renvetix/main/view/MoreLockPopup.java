/*
 * Full-screen bottom popup that offers nine level buttons and sends the chosen level over BLE. The
 * constructor inflates pop_more_lock and registers this one listener on every id in buttonIds and
 * on layout_bg. onClick then either dismisses or calls BleFacade.sendPowerLevel with the password
 * held by BleConfig. show must be called after construction to display it.
 */
package com.renvetix.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.renvetix.blelibrary.BleFacade;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.y.R;

public class MoreLockPopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View contentView;

    /**
     * Each id's position in this array matches the level sent in onClick, 0 through 8; each id
     * must exist in the inflated layout, or findViewById returns null and setting the listener
     * throws NullPointerException in the constructor.
     */
    int[] buttonIds = {
            R.id.btn_unlock_0,
            R.id.btn_unlock_1,
            R.id.btn_unlock_2,
            R.id.btn_unlock_3,
            R.id.btn_unlock_4,
            R.id.btn_unlock_5,
            R.id.btn_unlock_6,
            R.id.btn_unlock_7,
            R.id.btn_unlock_8,
    };

    public MoreLockPopup(Activity activity) {
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_more_lock, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.anim.push_bow_in);
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        for (int btnId : buttonIds)
            contentView.findViewById(btnId).setOnClickListener(this);

        contentView.findViewById(R.id.layout_bg).setOnClickListener(this);
    }

    public MoreLockPopup show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_bg) {
            dismiss();
        } else {
            // Level starts at 0, but only the nine level buttons and layout_bg carry this
            // listener, so every click reaching here matches one case; tapping btn_unlock_3, for
            // example, sends level 3.
            int level = 0;
            switch (id){
                case R.id.btn_unlock_0:
                    level = 0; break;
                case R.id.btn_unlock_1:
                    level = 1; break;
                case R.id.btn_unlock_2:
                    level = 2; break;
                case R.id.btn_unlock_3:
                    level = 3; break;
                case R.id.btn_unlock_4:
                    level = 4; break;
                case R.id.btn_unlock_5:
                    level = 5; break;
                case R.id.btn_unlock_6:
                    level = 6; break;
                case R.id.btn_unlock_7:
                    level = 7; break;
                case R.id.btn_unlock_8:
                    level = 8; break;
            }
            // The popup is not dismissed after sending, so several levels can be sent in a row
            // until the background is tapped.
            BleFacade.sendPowerLevel(BleConfig.getInstance().getPassword(), level);
        }
    }
}
