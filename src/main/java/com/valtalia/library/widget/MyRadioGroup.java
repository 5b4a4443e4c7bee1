/*
 * Wraps NestRadioGroup so callers can register a listener typed on MyRadioGroup. The adapter
 * passes each checked id through unchanged, with this group as the source.
 */
package com.valtalia.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The nested radio group under the name the buy popup uses. */
public class MyRadioGroup extends NestRadioGroup {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any listener set earlier through either overload, since both end in the one slot of
     * NestRadioGroup.
     */
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                listener.onCheckedChanged(MyRadioGroup.this, checkedId);
            }
        });
    }
}
