/*
 * Connects FriendListActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view by id, fails if one is missing or of the wrong type, and attaches click
 * listeners that call setTvUser, setTvMore and onViewClicked. unbind reverses this by clearing the
 * fields and removing those listeners.
 */
package com.renvetix.y.activity.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class FriendListActivity_ViewBinding implements Unbinder {
    private FriendListActivity target;

    /**
     * These keep the clicked views after unbind nulls the activity's fields, so their listeners
     * can still be removed.
     */
    private View viewTvUser;
    private View viewTvMore;
    private View viewTvNoFriend;

    /**
     * The source view must already contain every bound id, or findRequiredView throws before the
     * activity can use a null field.
     */
    public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
        target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", ImageView.class);
        viewTvUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTvUser();
            }
        });
        target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'setTvMore'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", ImageView.class);
        viewTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTvMore();
            }
        });
        target.ryView = Utils.findRequiredViewAsType(source, R.id.ry_view, "field 'ryView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_no_friend, "field 'tvNoFriend' and method 'onViewClicked'");
        target.tvNoFriend = Utils.castView(view, R.id.tv_no_friend, "field 'tvNoFriend'", TextView.class);
        viewTvNoFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FriendListActivity target = this.target;
        // target is nulled on the first call, so a second unbind fails here instead of clearing
        // the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUser = null;
        target.titleBarText = null;
        target.tvMore = null;
        target.ryView = null;
        target.tvNoFriend = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners that call target.
        viewTvUser.setOnClickListener(null);
        viewTvUser = null;
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
        viewTvNoFriend.setOnClickListener(null);
        viewTvNoFriend = null;
    }
}
