/*
 * Binds SetPasswordActivity to its layout by looking up six views by id and storing them on the
 * activity. Three of them also get debounced click listeners, and all three call the same
 * onViewClicked with the clicked view, which the activity's switch on getId relies on. unbind
 * reverses this once, nulling the activity fields and detaching the listeners; a second call
 * throws.
 */
package com.renvetix.y.activity.lock.password.set;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;
    /**
     * Holders for the three clickable views, kept so unbind can remove their listeners.
     */
    private View tvUserView;
    private View btUpdatePasswordView;
    private View btDeletePasswordView;

    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        this.target = target;

        // An absent id or a view of the wrong type throws IllegalStateException here, with the
        // quoted description naming the field and method.
        View view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
        target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", FontTextView.class);
        tvUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
        // tvMore and rlTitleBar are only stored, with no listener, so unbind just nulls their
        // fields.
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", FontTextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar,
                "field 'rlTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_update_password,
                "field 'btUpdatePassword' and method 'onViewClicked'");
        target.btUpdatePassword = Utils.castView(view, R.id.bt_update_password, "field 'btUpdatePassword'", Button.class);
        btUpdatePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_delete_password,
                "field 'btDeletePassword' and method 'onViewClicked'");
        // Button.class means bt_delete_password must be a Button or a subclass of it in the
        // layout.
        target.btDeletePassword = Utils.castView(view, R.id.bt_delete_password, "field 'btDeletePassword'", Button.class);
        btDeletePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetPasswordActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before any other work so that a later call fails the check above.
        this.target = null;
        activity.tvUser = null;
        activity.titleBarText = null;
        activity.tvMore = null;
        activity.rlTitleBar = null;
        activity.btUpdatePassword = null;
        activity.btDeletePassword = null;
        // Each listener captures target, so detaching it stops the views from keeping the activity
        // reachable or calling onViewClicked after unbinding.
        this.tvUserView.setOnClickListener(null);
        this.tvUserView = null;
        this.btUpdatePasswordView.setOnClickListener(null);
        this.btUpdatePasswordView = null;
        this.btDeletePasswordView.setOnClickListener(null);
        this.btDeletePasswordView = null;
    }
}
