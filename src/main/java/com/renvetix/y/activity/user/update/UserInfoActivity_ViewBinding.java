/*
 * Connects UserInfoActivity's annotated fields and click methods to views inside a source view.
 * The constructor looks up each id, casts it to the field's type and attaches listeners that call
 * setTvUser and setTvMore. unbind reverses all of this and may run only once. The two clickable
 * views are kept in fields so their listeners can be removed later.
 */
package com.renvetix.y.activity.user.update;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class UserInfoActivity_ViewBinding implements Unbinder {

    private UserInfoActivity target;

    private View tvUserView;

    private View tvMoreView;

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
        target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", FontTextView.class);
        tvUserView = view;
        // A debouncing listener drops repeated clicks that arrive in quick succession, so a double
        // tap triggers the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTvUser();
            }
        });

        target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'setTvMore'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", FontTextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTvMore();
            }
        });

        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", EditText.class);

        target.tvMz = Utils.findRequiredViewAsType(source, R.id.tv_mz, "field 'tvMz'", EditText.class);

        target.tvUserCard = Utils.findRequiredViewAsType(source, R.id.tv_user_card, "field 'tvUserCard'", EditText.class);
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so that any later unbind call hits the check above.
        this.target = null;

        target.tvUser = null;
        target.titleBarText = null;
        target.tvMore = null;
        target.tvNickName = null;
        target.tvMz = null;
        target.tvUserCard = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        tvUserView.setOnClickListener(null);
        tvUserView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
