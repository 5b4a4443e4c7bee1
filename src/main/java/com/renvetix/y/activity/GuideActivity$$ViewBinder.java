/*
 * Wires GuideActivity's views for ButterKnife. bind casts the pager and the ivQx image into the
 * target's fields and gives ivQx a debouncing listener that calls setIvQx. ivQx is kept in the
 * unbinder so that unbind can drop that listener and null both fields; unbinding twice throws.
 */
package com.renvetix.y.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvetix.y.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    GuideUnbinder<T> unbinder = createUnbinder(target);
    // viewPager needs no listener, so it is bound without being stored in the unbinder.
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_qx, "field 'ivQx' and method 'setIvQx'");
    target.ivQx = finder.castView(view, R.id.iv_qx, "field 'ivQx'");
    unbinder.ivQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvQx();
      }
    });
    return unbinder;
  }

  protected GuideUnbinder<T> createUnbinder(T target) {
    return new GuideUnbinder<>(target);
  }

  protected static class GuideUnbinder<T extends GuideActivity> implements Unbinder {
    private T target;

    View ivQxView;

    protected GuideUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.viewPager = null;
      ivQxView.setOnClickListener(null);
      target.ivQx = null;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, which makes a repeat call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
