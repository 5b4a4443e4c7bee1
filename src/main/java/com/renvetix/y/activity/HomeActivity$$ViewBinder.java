/*
 * Connects HomeActivity's view fields and click handlers to the inflated layout, and returns the
 * object that later detaches them. bind looks up each required view by id in the source and casts
 * it into the matching target field. For tv_user, tv_more and tv_not_font it also keeps the view
 * in the unbinder and installs a debouncing click listener that calls the target's handler. unbind
 * can only follow bind; it clears those listeners and nulls all five bound fields.
 */
package com.renvetix.y.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is bound.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error naming the field when the id is absent, so all five views
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = finder.<FontTextView>castView(view, R.id.tv_user, "field 'tvUser'");
    unbinder.userView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another and forwards the
    // rest to the captured target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvUser();
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_text, "field 'titleBarText'");
    target.titleBarText = finder.<TextView>castView(view, R.id.title_bar_text, "field 'titleBarText'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'setTvMore'");
    target.tvMore = finder.<FontTextView>castView(view, R.id.tv_more, "field 'tvMore'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvMore();
      }
    });
    view = finder.findRequiredView(source, R.id.ry_view, "field 'ryView'");
    target.ryView = finder.<RecyclerView>castView(view, R.id.ry_view, "field 'ryView'");
    view = finder.findRequiredView(source, R.id.tv_not_font, "field 'tvNotFont' and method 'setTvNotFont'");
    target.tvNotFont = finder.<TextView>castView(view, R.id.tv_not_font, "field 'tvNotFont'");
    unbinder.notFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvNotFont();
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Keeps the three views that got listeners so unbindViews can clear them; the target reference
   * also serves as the bound/unbound flag.
   */
  protected static class ViewUnbinder<T extends HomeActivity> implements Unbinder {
    View userView;
    View moreView;
    View notFontView;
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      userView.setOnClickListener(null);
      target.tvUser = null;
      target.titleBarText = null;
      moreView.setOnClickListener(null);
      target.tvMore = null;
      target.ryView = null;
      notFontView.setOnClickListener(null);
      target.tvNotFont = null;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
