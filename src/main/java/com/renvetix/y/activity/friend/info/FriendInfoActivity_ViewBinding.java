/*
 * Connects FriendInfoActivity's five display fields to their views and routes four clickable views
 * to the activity. tv_more goes to unfriend, while btn_remark_update, btn_message_send and
 * btn_auth all go to onClick, which switches on the view id. Each clickable view is kept in a
 * field so unbind can remove its listener. unbind then drops the target and all view references,
 * and a second call throws.
 */
package com.renvetix.y.activity.friend.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class FriendInfoActivity_ViewBinding implements Unbinder {
    private FriendInfoActivity target;

    /**
     * One field for each view that gets a listener; unbind clears all four.
     */
    private View viewMore;
    private View viewRemarkUpdate;
    private View viewMessageSend;
    private View viewAuth;

    public FriendInfoActivity_ViewBinding(final FriendInfoActivity target, View source) {
        this.target = target;

        // Holds each clickable view in turn before it is stored in its own field.
        View view;
        target.img_user_head_bg = Utils.findRequiredViewAsType(source, R.id.img_user_head_bg, "field 'img_user_head_bg'", ImageView.class);
        target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", ImageView.class);
        target.txt_nick_name = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txt_nick_name'", TextView.class);
        target.txt_account = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txt_account'", TextView.class);
        target.txt_remark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txt_remark'", TextView.class);
        // A required lookup: if tv_more is missing from the layout, binding throws an error naming
        // method 'unfriend'.
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'unfriend'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unfriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_remark_update, "method 'onClick'");
        viewRemarkUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view itself so that onClick can tell the three buttons apart
                // by id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_message_send, "method 'onClick'");
        viewMessageSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_auth, "method 'onClick'");
        viewAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FriendInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any repeated unbind is refused by the check
        // above.
        this.target = null;

        target.img_user_head_bg = null;
        target.img_user_head = null;
        target.txt_nick_name = null;
        target.txt_account = null;
        target.txt_remark = null;

        // Each anonymous listener holds the activity, so removing the listeners keeps a later tap
        // from calling into it.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewRemarkUpdate.setOnClickListener(null);
        viewRemarkUpdate = null;
        viewMessageSend.setOnClickListener(null);
        viewMessageSend = null;
        viewAuth.setOnClickListener(null);
        viewAuth = null;
    }
}
