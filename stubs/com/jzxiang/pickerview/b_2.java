/*
 * Stand-in for the jzxiang time picker's TimePickerDialog (com.jzxiang.pickerview, not served),
 * under the obfuscated names its callers use: b_2 = TimePickerDialog, b_2.a = its Builder. A
 * dialog of wheels for year, month, day, hour and minute between the min and max time; the sure
 * text hands the picked time to the listener.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;

import java.util.Calendar;

public class b_2 extends DialogFragment {

    private static final long YEARS_50 = 50L * 365 * 24 * 60 * 60 * 1000;

    private a config;
    private NumberPicker[] wheels;
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();

    /**
     * Builder: a/b/c(String) = cancel, sure and title texts, d..h(String) = year, month, day, hour
     * and minute labels, a(boolean) = cyclic, a/b/c(long) = min, max and current millis, a(int) =
     * theme colour, b/c(int) = normal and selected text colours, d(int) = text size.
     */
    public static class a {
        private com.jzxiang.pickerview.c.a listener;
        private String cancel = "Cancel", sure = "Sure", title = "";
        private String[] labels = {"", "", "", "", ""};
        private boolean cyclic = true;
        private long minMillis, maxMillis, currentMillis;
        private int themeColor = Color.DKGRAY, normalColor = Color.GRAY, selectedColor = Color.BLACK;
        private int textSize = 12;

        public a a(com.jzxiang.pickerview.c.a listener) { this.listener = listener; return this; }
        public a a(String cancel) { this.cancel = cancel; return this; }
        public a b(String sure) { this.sure = sure; return this; }
        public a c(String title) { this.title = title; return this; }
        public a d(String year) { labels[0] = year; return this; }
        public a e(String month) { labels[1] = month; return this; }
        public a f(String day) { labels[2] = day; return this; }
        public a g(String hour) { labels[3] = hour; return this; }
        public a h(String minute) { labels[4] = minute; return this; }
        public a a(boolean cyclic) { this.cyclic = cyclic; return this; }
        public a a(long minMillis) { this.minMillis = minMillis; return this; }
        public a b(long maxMillis) { this.maxMillis = maxMillis; return this; }
        public a c(long currentMillis) { this.currentMillis = currentMillis; return this; }
        public a a(int themeColor) { this.themeColor = themeColor; return this; }
        /** Only Type.ALL, all five wheels, is offered. */
        public a a(Type type) { return this; }
        public a b(int normalColor) { this.normalColor = normalColor; return this; }
        public a c(int selectedColor) { this.selectedColor = selectedColor; return this; }
        public a d(int textSize) { this.textSize = textSize; return this; }

        public b_2 a() {
            b_2 dialog = new b_2();
            dialog.config = this;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        long minMillis = config.minMillis > 0 ? config.minMillis : System.currentTimeMillis();
        long maxMillis = config.maxMillis > 0 ? config.maxMillis : minMillis + YEARS_50;
        min.setTimeInMillis(minMillis);
        max.setTimeInMillis(maxMillis);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(Math.min(Math.max(config.currentMillis, minMillis), maxMillis));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(config.themeColor);
        final TextView cancel = text(context, config.cancel, Color.WHITE);
        TextView title = text(context, config.title, Color.WHITE);
        final TextView sure = text(context, config.sure, Color.WHITE);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        // Only the year wheel is bounded by the min and max time; month, day, hour and minute
        // always span their full range, unlike the library, which narrows them in the boundary
        // year and month.
        int[][] ranges = {{min.get(Calendar.YEAR), max.get(Calendar.YEAR)}, {1, 12}, {1, 31}, {0, 23}, {0, 59}};
        wheels = new NumberPicker[fields.length];
        for (int i = 0; i < fields.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setMinValue(ranges[i][0]);
            wheels[i].setMaxValue(ranges[i][1]);
            wheels[i].setValue(current.get(fields[i]) + (fields[i] == Calendar.MONTH ? 1 : 0));
            wheels[i].setWrapSelectorWheel(config.cyclic);
            // The selected colour is applied to all wheel text, and only from API 29; the library
            // uses it for the selected item and the normal colour for the others, which here goes
            // to the labels.
            if (Build.VERSION.SDK_INT >= 29) {
                wheels[i].setTextColor(config.selectedColor);
            }
            row.addView(wheels[i]);
            TextView label = text(context, config.labels[i], config.normalColor);
            // The text size applies to the labels only, while the library's text size is for the
            // wheel items.
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
            row.addView(label);
        }
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
                wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
                wheels[2].setWrapSelectorWheel(config.cyclic);
            }
        };
        wheels[0].setOnValueChangedListener(monthLength);
        wheels[1].setOnValueChangedListener(monthLength);
        monthLength.onValueChange(wheels[1], 0, 0);
        root.addView(row);

        View.OnClickListener buttons = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == sure && config.listener != null) {
                    config.listener.a(b_2.this, getPickedMillis());
                }
                dismiss();
            }
        };
        cancel.setOnClickListener(buttons);
        sure.setOnClickListener(buttons);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(root);
        return dialog;
    }

    /**
     * The time on the wheels, kept between the min and max time.
     */
    private long getPickedMillis() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue());
        return Math.min(Math.max(picked.getTimeInMillis(), min.getTimeInMillis()), max.getTimeInMillis());
    }

    private TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(16, 16, 16, 16);
        return view;
    }
}
