/*
 * Binds CircleActivity's tab bar and pager and wires the tv_more view to onRelease. All three
 * lookups are required, so a layout missing any of these ids fails at bind time.
 */
package com.renvetix.y.activity.friend.circle;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class CircleActivity_ViewBinding implements Unbinder {
  private CircleActivity target;

  private View moreButton;

  public CircleActivity_ViewBinding(final CircleActivity target, View source) {
    this.target = target;

    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.tv_more, "method 'onRelease'");
    moreButton = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap does not start ReleaseActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelease();
      }
    });
  }

  @Override
  public void unbind() {
    final CircleActivity target = this.target;
    // Unbinding a second time is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tab = null;
    target.view_pager = null;

    // The click listener is removed so the view no longer calls back into the released activity.
    moreButton.setOnClickListener(null);
    moreButton = null;
  }
}
