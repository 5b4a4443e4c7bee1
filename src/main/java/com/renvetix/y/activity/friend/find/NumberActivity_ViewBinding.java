/*
 * Connects NumberActivity's annotated fields to views in the given layout and routes taps on the
 * send button to setBtSendRequest. The constructor must run before the activity touches those
 * fields. unbind nulls them and removes the click listener, and it can succeed only once.
 */
package com.renvetix.y.activity.friend.find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class NumberActivity_ViewBinding implements Unbinder {
    private NumberActivity target;

    /**
     * Kept so that unbind can take the click listener back off the send button.
     */
    private View viewSendRequest;

    public NumberActivity_ViewBinding(final NumberActivity target, View source) {
        this.target = target;

        View view;
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        // A required lookup throws if the id is missing, so a layout without the button fails when
        // it is bound, not on the first tap.
        view = Utils.findRequiredView(source, R.id.bt_send_request, "field 'btSendRequest' and method 'setBtSendRequest'");
        target.btSendRequest = Utils.castView(view, R.id.bt_send_request, "field 'btSendRequest'", Button.class);
        viewSendRequest = view;
        // A debouncing listener ignores taps that come in quick succession, so a double tap does
        // not start two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBtSendRequest();
            }
        });
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        NumberActivity target = this.target;
        // A second unbind throws instead of quietly nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNumber = null;
        target.btSendRequest = null;
        target.viewLine = null;

        viewSendRequest.setOnClickListener(null);
        viewSendRequest = null;
    }
}
