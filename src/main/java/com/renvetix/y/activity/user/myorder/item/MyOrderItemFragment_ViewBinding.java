/*
 * Binds MyOrderItemFragment's refresh layout and recycler view from its root view. Both ids are
 * required, and unbind, which may run only once, sets both fields back to null.
 */
package com.renvetix.y.activity.user.myorder.item;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class MyOrderItemFragment_ViewBinding implements Unbinder {
  private MyOrderItemFragment target;

  public MyOrderItemFragment_ViewBinding(MyOrderItemFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here instead of leaving the field null.
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOrderItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_refresh = null;
    target.recycler_view = null;
  }
}
