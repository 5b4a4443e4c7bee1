/*
 * Builds the loading dialog entirely in code: a dark rounded panel holding a spinner and an
 * optional white message, inside a dialog window with no title and a transparent background. The
 * dialog is returned unshown.
 */
package com.elrorel.sunshinelibrary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "please wait" dialog: a spinner with the message under it (none when the message is
 * empty). Back closes it, a touch outside does not; the caller shows and dismisses it.
 */
public class LoadingDialogUtils {

    public static Dialog create(Activity activity, String message) {
        Dialog dialog = new Dialog(activity);
        // This must come before setContentView, since window features cannot be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels: at density 2 the padding is 40 px and the
        // message's top gap 20 px.
        int padding = (int) (20 * density);

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        panel.setBackground(background);
        panel.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, padding / 2, 0, 0);
            panel.addView(text);
        }
        dialog.setContentView(panel);
        // A transparent window background lets only the rounded panel show, without the dialog's
        // default frame around it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
