/*
 * Connects LockAuthActivity's annotated fields and its click handler to views in the layout, and
 * undoes this in unbind. The constructor looks up each view by id and fails if one is absent. It
 * routes tv_more clicks to setTvMore through a debouncing listener.
 */
package com.renvetix.app.activity.lock.auth;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.valtalia.library.widget.AssortView;

public class LockAuthActivity_ViewBinding implements Unbinder {
  private LockAuthActivity target;

  private View tvMoreView;

  public LockAuthActivity_ViewBinding(final LockAuthActivity target, View source) {
    this.target = target;

    target.expandable_listview = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'expandable_listview'", ExpandableListView.class);
    target.assortview = Utils.findRequiredViewAsType(source, R.id.assortview, "field 'assortview'", AssortView.class);
    target.tvNoTips = Utils.findRequiredViewAsType(source, R.id.tv_no_tips, "field 'tvNoTips'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast for the field and kept
    // for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'setTvMore'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap opens only one action
    // sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvMore();
      }
    });
  }

  @Override
  public void unbind() {
    LockAuthActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandable_listview = null;
    target.assortview = null;
    target.tvNoTips = null;
    target.tv_more = null;

    // Clearing the listener drops the anonymous listener's hold on the activity.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
