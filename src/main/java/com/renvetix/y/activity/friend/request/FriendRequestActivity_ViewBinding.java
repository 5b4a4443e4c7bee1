/*
 * Looks up FriendRequestActivity's recycler view and empty-state text by id, and clears those
 * fields on unbind. The lookups throw if either view is missing from the layout.
 */
package com.renvetix.y.activity.friend.request;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.main.view.ItemRemoveRecyclerView;

public class FriendRequestActivity_ViewBinding implements Unbinder {
  private FriendRequestActivity target;

  public FriendRequestActivity_ViewBinding(FriendRequestActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_view, "field 'recyclerView'", ItemRemoveRecyclerView.class);
    target.tvNoRequst = Utils.findRequiredViewAsType(source, R.id.tv_no_requst, "field 'tvNoRequst'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendRequestActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoRequst = null;
  }
}
