/*
 * Wires LockAuthActivity's views and click handlers to its layout, and undoes that wiring later.
 * bind looks up each required view by id in the source and casts it into the matching field of the
 * target. For tv_user and tv_more it also attaches a debouncing listener that calls setTvUser or
 * setTvMore. The returned LockAuthUnbinder keeps those two views so unbind can detach their
 * listeners and null every field bind set; it may run only once per bind.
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

public class LockAuthActivity$$ViewBinder<T extends LockAuthActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    View view;
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    LockAuthUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with this description string when the id is absent from the layout,
    // so a missing view fails here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    unbinder.tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvUser();
      }
    });
    target.titleBarText = finder.castView(finder.findRequiredView(source, R.id.title_bar_text, "field 'titleBarText'"), R.id.title_bar_text, "field 'titleBarText'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'setTvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    unbinder.tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvMore();
      }
    });
    target.ryView = finder.castView(finder.findRequiredView(source, R.id.ry_view, "field 'ryView'"), R.id.ry_view, "field 'ryView'");
    target.tvNoTips = finder.castView(finder.findRequiredView(source, R.id.tv_no_tips, "field 'tvNoTips'"), R.id.tv_no_tips, "field 'tvNoTips'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder type.
   */
  protected LockAuthUnbinder<T> createUnbinder(T target) {
    return new LockAuthUnbinder<T>(target);
  }

  protected static class LockAuthUnbinder<T extends LockAuthActivity> implements Unbinder {
    private T target;

    View tvUserView;

    View tvMoreView;

    protected LockAuthUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target field doubles as the "already unbound" flag: it is nulled after the first
      // unbind, so a second call throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Runs only through unbind, which passes the still-set target; listeners come off the stored
     * views and every bound field of the activity is nulled.
     */
    protected void unbindViews(T target) {
      tvUserView.setOnClickListener(null);
      target.tvUser = null;
      target.titleBarText = null;
      tvMoreView.setOnClickListener(null);
      target.tvMore = null;
      target.ryView = null;
      target.tvNoTips = null;
    }
  }
}
