package com.renvetix.y.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title bar's icon text (back_icon and the like). No icon font comes with the app, so the
 * icons show as the plain characters of their strings.
 */
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
