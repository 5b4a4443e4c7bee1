/*
 * Binds the three views of the authorisation list screen by id and routes taps on the more button
 * to setTvMore. The button view is kept in tvMoreView so that unbind can detach its click listener
 * as well as clearing the fields. A second unbind throws, because the first one sets target to
 * null.
 */
package com.renvetix.y.activity.friend.auth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class FriendAuthListActivity_ViewBinding implements Unbinder {
  private FriendAuthListActivity target;

  private View tvMoreView;

  public FriendAuthListActivity_ViewBinding(final FriendAuthListActivity target, View source) {
    this.target = target;

    View view;
    target.ryView = Utils.findRequiredViewAsType(source, R.id.ry_view, "field 'ryView'", RecyclerView.class);
    target.tvNoTips = Utils.findRequiredViewAsType(source, R.id.tv_no_tips, "field 'tvNoTips'", TextView.class);
    // One required lookup serves both the field and the click binding, so its error message names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'setTvMore'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, so
    // one gesture does not open two action sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMore();
      }
    });
  }

  @Override
  public void unbind() {
    FriendAuthListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryView = null;
    target.tvNoTips = null;
    target.tv_more = null;

    // Detaching the listener stops a later tap from calling setTvMore on an unbound screen.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
