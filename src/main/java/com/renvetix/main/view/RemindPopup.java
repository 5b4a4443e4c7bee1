/*
 * Shows a full-screen dimmed popup whose image view displays the drawable resource passed to the
 * constructor, with a single button that dismisses it. The caller builds it with an Activity and a
 * resource id, then calls show to place it at the bottom of the parent's window.
 */
package com.renvetix.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renvetix.y.R;

public class RemindPopup extends PopupWindow {
    private Activity activity;
    private View contentView;

   ImageView gifImage;

    public RemindPopup(Activity activity, int res) {
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_remind, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setFocusable(true);
        setOutsideTouchable(true);
        // Clipping is turned off so the window may extend beyond the screen edges instead of being
        // kept inside them.
        setClippingEnabled(false);

        gifImage = (ImageView)contentView.findViewById(R.id.img_gif);
        contentView.findViewById(R.id.btn_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        gifImage.setImageResource(res);
    }

    public RemindPopup show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return this;
    }

}
