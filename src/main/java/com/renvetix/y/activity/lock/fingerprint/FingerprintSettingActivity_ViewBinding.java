/*
 * Connects FingerprintSettingActivity's bound fields and click handlers to views found under the
 * given root. The constructor looks up each required view by id, failing with a message that names
 * the field or method if it is missing. It stores the views in the activity's fields and installs
 * debouncing click listeners that call the handlers. unbind reverses all of this and may run only
 * once.
 */
package com.renvetix.y.activity.lock.fingerprint;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class FingerprintSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private FingerprintSettingActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View btRegisterZwView;
    private View btCheckZwView;
    private View btResetZwView;

    public FingerprintSettingActivity_ViewBinding(final FingerprintSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_register_zw, "field 'btRegisterZw' and method 'onBtRegisterZwClicked'");
        target.btRegisterZw = Utils.castView(view, R.id.bt_register_zw, "field 'btRegisterZw'", Button.class);
        btRegisterZwView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtRegisterZwClicked();
            }
        });
        // Bound as a field only; no click handler is attached.
        target.btQueryNumber = Utils.findRequiredViewAsType(source, R.id.bt_query_number, "field 'btQueryNumber'", Button.class);
        view = Utils.findRequiredView(source, R.id.bt_reset_zw, "field 'btResetZw' and method 'onBtResetZwClicked'");
        target.btResetZw = Utils.castView(view, R.id.bt_reset_zw, "field 'btResetZw'", Button.class);
        btResetZwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtResetZwClicked();
            }
        });
        target.tvCurrentFingerNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_finger_number, "field 'tvCurrentFingerNumber'", TextView.class);
        // Bound for its click handler only; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.bt_check_zw, "method 'onBtCheckZwClicked'");
        btCheckZwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtCheckZwClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FingerprintSettingActivity target = this.target;
        // A second unbind throws instead of clearing views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btRegisterZw = null;
        target.btQueryNumber = null;
        target.btResetZw = null;
        target.tvCurrentFingerNumber = null;

        // Removing the listeners drops their references to the activity.
        btRegisterZwView.setOnClickListener(null);
        btRegisterZwView = null;
        btResetZwView.setOnClickListener(null);
        btResetZwView = null;
        btCheckZwView.setOnClickListener(null);
        btCheckZwView = null;
    }
}
