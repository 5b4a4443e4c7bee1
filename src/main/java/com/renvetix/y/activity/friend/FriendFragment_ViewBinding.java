/*
 * Connects FriendFragment to its inflated layout through ButterKnife. The constructor looks up the
 * tab layout, the pager and the tv_more view, and routes tv_more clicks to setTvMore; unbind
 * releases all three.
 */
package com.renvetix.y.activity.friend;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  private View viewTvMore;

  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    View view;
    // These lookups are required, so they throw if the id is missing or the view has another type;
    // the layout must contain all three views.
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'setTvMore'");
    viewTvMore = view;
    // The debouncing listener drops rapid repeat clicks, which limits stacked action sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvMore();
      }
    });
  }

  @Override
  public void unbind() {
    FriendFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tab = null;
    target.view_pager = null;

    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
