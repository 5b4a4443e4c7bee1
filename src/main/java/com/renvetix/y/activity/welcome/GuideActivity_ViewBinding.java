/*
 * Connects GuideActivity to its layout by assigning the pager and indicator group and binding ivQx
 * as both a field and the click source for setIvQx through a debouncing listener. unbind clears
 * all three fields and the listener, and may be called only once.
 */
package com.renvetix.y.activity.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewIvQx;

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rdg_progress = Utils.findRequiredViewAsType(source, R.id.rdg_progress, "field 'rdg_progress'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_qx, "field 'ivQx' and method 'setIvQx'");
    // The view is looked up once and then cast because the same view serves the field and the
    // click handler; a view that is not a TextView throws here.
    target.ivQx = Utils.castView(view, R.id.iv_qx, "field 'ivQx'", TextView.class);
    viewIvQx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvQx();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rdg_progress = null;
    target.ivQx = null;

    viewIvQx.setOnClickListener(null);
    viewIvQx = null;
  }
}
