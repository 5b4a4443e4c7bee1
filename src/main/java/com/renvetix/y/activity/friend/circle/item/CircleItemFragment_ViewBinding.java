/*
 * Binds CircleItemFragment's refresh layout and recycler view by id. Both are required, so a
 * layout lacking either fails at bind time. unbind clears them and throws IllegalStateException if
 * called a second time.
 */
package com.renvetix.y.activity.friend.circle.item;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class CircleItemFragment_ViewBinding implements Unbinder {
  private CircleItemFragment target;

  public CircleItemFragment_ViewBinding(CircleItemFragment target, View source) {
    this.target = target;

    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_refresh = null;
    target.recycler_view = null;
  }
}
