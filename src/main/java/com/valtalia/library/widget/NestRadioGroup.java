/*
 * Keeps one CompoundButton checked among the buttons found, at any depth, in views added to this
 * group. addView walks each new child tree, hooks each button to a shared listener, and adopts a
 * button that arrives checked as the current one. When a button turns on, setCheckedView unchecks
 * the previous one, checks the new id and tells the listener. The protectFromCheckedChange flag
 * stops the group's own setChecked calls from re-entering that path.
 */
package com.valtalia.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A radio group whose buttons may sit at any depth inside it (in their own rows or frames): one
 * checked button at a time, and the listener told the id of the newly checked one.
 */
public class NestRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    /**
     * Id of the button counted as checked, or View.NO_ID while none is.
     */
    private int checkedId = View.NO_ID;
    /**
     * True only while the group itself calls setChecked, so childListener ignores those changes.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // An unchecked event needs no work, because the group unchecks the old button itself
            // when a new one turns on.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedView(button.getId());
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * Checking the id already held does nothing, so the listener is not told a second time.
     */
    public void check(int id) {
        if (id == checkedId) {
            return;
        }
        setCheckedView(id);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The addView overloads of ViewGroup end here, so buttons are hooked whether the child
        // comes from an inflated layout or from code.
        watchButtons(child);
        super.addView(child, index, params);
    }

    private void watchButtons(View view) {
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            // A button that arrives checked becomes the group's choice and the earlier one is
            // unchecked, without telling the listener.
            if (button.isChecked()) {
                uncheck(checkedId);
                checkedId = button.getId();
            }
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedView(int id) {
        // Clearing the previous button before checking the new one keeps a single button checked.
        uncheck(checkedId);
        View view = findViewById(id);
        if (view instanceof CompoundButton) {
            protectFromCheckedChange = true;
            ((CompoundButton) view).setChecked(true);
            protectFromCheckedChange = false;
        }
        // checkedId is updated, and the listener is told, even when no CompoundButton with this id
        // is found.
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void uncheck(int id) {
        if (id == View.NO_ID) {
            return;
        }
        View view = findViewById(id);
        if (view instanceof CompoundButton) {
            protectFromCheckedChange = true;
            ((CompoundButton) view).setChecked(false);
            protectFromCheckedChange = false;
        }
    }
}
