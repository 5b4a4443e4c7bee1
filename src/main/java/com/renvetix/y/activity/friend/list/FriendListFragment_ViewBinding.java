/*
 * Assigns FriendListFragment's three bound view fields from the inflated layout, looking each up
 * by id with its type checked, and clears them in unbind. Unlike the activity binding, it attaches
 * no click listeners.
 */
package com.renvetix.y.activity.friend.list;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.valtalia.library.widget.AssortView;

public class FriendListFragment_ViewBinding implements Unbinder {
  private FriendListFragment target;

  public FriendListFragment_ViewBinding(FriendListFragment target, View source) {
    this.target = target;

    target.expandable_listview = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'expandable_listview'", ExpandableListView.class);
    target.assortview = Utils.findRequiredViewAsType(source, R.id.assortview, "field 'assortview'", AssortView.class);
    target.tvNoFriend = Utils.findRequiredViewAsType(source, R.id.tv_no_friend, "field 'tvNoFriend'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendListFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandable_listview = null;
    target.assortview = null;
    target.tvNoFriend = null;
  }
}
