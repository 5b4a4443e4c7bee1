/*
 * Finds ShopItemFragment's refresh layout and RecyclerView in its layout and sets them back to
 * null in unbind. The required lookups fail with the field description if either id is missing, so
 * after binding the fragment can use both fields without checking for null. A second unbind
 * throws.
 */
package com.renvetix.y.activity.shop.item;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class ShopItemFragment_ViewBinding implements Unbinder {
  private ShopItemFragment target;

  public ShopItemFragment_ViewBinding(ShopItemFragment target, View source) {
    this.target = target;

    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_refresh = null;
    target.recycler_view = null;
  }
}
