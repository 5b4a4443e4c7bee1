/*
 * Connects FriendListActivity's bound fields and click handlers to views in its inflated layout,
 * and undoes that in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. Clicks on tv_no_friend and tv_more go through debouncing listeners that call
 * onViewClicked and setTvMore.
 */
package com.renvetix.y.activity.friend.list;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.valtalia.library.widget.AssortView;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  /**
   * Kept only so unbind can remove the click listeners the constructor set.
   */
  private View tvNoFriendView;
  private View tvMoreView;

  public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
    this.target = target;

    View view;
    target.expandable_listview = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'expandable_listview'", ExpandableListView.class);
    target.assortview = Utils.findRequiredViewAsType(source, R.id.assortview, "field 'assortview'", AssortView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_friend, "field 'tvNoFriend' and method 'onViewClicked'");
    target.tvNoFriend = Utils.castView(view, R.id.tv_no_friend, "field 'tvNoFriend'", TextView.class);
    tvNoFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'setTvMore'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvMore();
      }
    });
  }

  @Override
  public void unbind() {
    FriendListActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandable_listview = null;
    target.assortview = null;
    target.tvNoFriend = null;

    tvNoFriendView.setOnClickListener(null);
    tvNoFriendView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
