/*
 * Looks up the refresh layout, the list and the background container in CollectionActivity's
 * layout and assigns them to its fields, throwing if any is missing or of another type. unbind
 * nulls those fields and clears its own target, so a second call throws IllegalStateException.
 */
package com.renvetix.y.activity.user.collection;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private CollectionActivity target;

  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_refresh = null;
    target.recycler_view = null;
    target.layout_bg = null;
  }
}
