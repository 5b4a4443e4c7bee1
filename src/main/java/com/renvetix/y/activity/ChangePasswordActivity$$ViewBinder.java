/*
 * Binds the views of ChangePasswordActivity: bind finds each required view in the source through
 * the Finder and casts it into the matching field of the target. It also attaches debounced click
 * listeners that call onTvUserClicked and onBtCommit. The two clickable views are stored on a
 * ViewUnbinder, whose unbind later removes those listeners and nulls every bound field. unbind
 * works once; a second call throws.
 */
package com.renvetix.y.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each clickable view can be stored on it as soon as it
        // is found, letting unbind later clear the listener on that same view.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // The description string names the field and method that need this view, so a lookup or
        // cast error message points at the binding that asked for it.
        View view = (View) finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onTvUserClicked'");
        target.tvUser = (FontTextView) finder.castView(view, R.id.tv_user, "field 'tvUser'");
        unbinder.view = view;
        // DebouncingOnClickListener forwards a click to doClick and ignores further clicks
        // arriving right after it, so a quick double tap calls onTvUserClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvUserClicked();
            }
        });
        // Views that only fill a field are found and cast in one expression; nothing keeps a
        // reference to them beyond the target field.
        target.titleBarText = (TextView) finder.castView((View) finder.findRequiredView(source, R
                        .id.title_bar_text, "field 'titleBarText'"),
                R.id.title_bar_text, "field 'titleBarText'");
        target.etOldUpdatePassword = (EditText) finder.castView((View) finder.findRequiredView(source, R
                        .id.et_old_update_password, "field 'etOldUpdatePassword'"),
                R.id.et_old_update_password, "field 'etOldUpdatePassword'");
        target.etNewOpenPassword1 = (EditText) finder.castView((View) finder.findRequiredView(source, R
                        .id.et_new_open_password1, "field 'etNewOpenPassword1'"),
                R.id.et_new_open_password1, "field 'etNewOpenPassword1'");
        target.etNewOpenPassword2 = (EditText) finder.castView((View) finder.findRequiredView(source, R
                        .id.et_new_open_password2, "field 'etNewOpenPassword2'"),
                R.id.et_new_open_password2, "field 'etNewOpenPassword2'");
        target.tvPasswordErrorHint = (TextView) finder.castView((View) finder.findRequiredView(source, R
                        .id.tv_password_error_hint, "field 'tvPasswordErrorHint'"),
                R.id.tv_password_error_hint, "field 'tvPasswordErrorHint'");
        View view2 = (View) finder.findRequiredView(source, R.id.bt_commit,
                "field 'btCommit' and method 'onBtCommit'");
        target.btCommit = (Button) finder.castView(view2, R.id.bt_commit, "field 'btCommit'");
        unbinder.view2 = view2;
        // Same debounced pattern as the title-bar view, routing commit taps to onBtCommit.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtCommit();
            }
        });
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return its own ViewUnbinder.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the target until unbind and the two views whose click listeners must be removed.
     */
    protected static class ViewUnbinder<T extends ChangePasswordActivity> implements Unbinder {
        private T target;
        View view;
        View view2;

        protected ViewUnbinder(T target) {

            this.target = target;
        }

        /**
         * Reads view and view2, so it relies on bind having stored both before any unbind.
         */
        protected void unbindViews(T target) {

            view.setOnClickListener(null);
            target.tvUser = null;
            target.titleBarText = null;
            target.etOldUpdatePassword = null;
            target.etNewOpenPassword1 = null;
            target.etNewOpenPassword2 = null;
            target.tvPasswordErrorHint = null;
            view2.setOnClickListener(null);
            target.btCommit = null;
        }

        @Override
        public final void unbind() {

            // A null target marks bindings that were already cleared, so a repeated unbind fails
            // loudly instead of clearing twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }
    }
}
