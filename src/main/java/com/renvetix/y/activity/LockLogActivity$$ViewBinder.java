/*
 * Binds LockLogActivity's five views from the layout and connects tv_user's click to setTvUser
 * through a debouncing listener. Only tv_user gets a listener, so the unbinder keeps just that one
 * view. unbind removes the listener, nulls every bound field and clears its target, so a second
 * call throws.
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

public class LockLogActivity$$ViewBinder<T extends LockLogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    View view;
    LockLogUnbinder<T> unbinder = createUnbinder(target);
    // This description string is what the failure message shows if tv_user is missing from the
    // layout.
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
    // tv_more is bound as a field only, with no click handler, so it is not tracked on the
    // unbinder.
    target.tvMore = finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
    target.ryView = finder.castView(finder.findRequiredView(source, R.id.ry_view, "field 'ryView'"), R.id.ry_view, "field 'ryView'");
    target.tvNoLog = finder.castView(finder.findRequiredView(source, R.id.tv_no_log, "field 'tvNoLog'"), R.id.tv_no_log, "field 'tvNoLog'");
    return unbinder;
  }

  protected LockLogUnbinder<T> createUnbinder(T target) {
    return new LockLogUnbinder<T>(target);
  }

  protected static class LockLogUnbinder<T extends LockLogActivity> implements Unbinder {
    private T target;

    View tvUserView;

    protected LockLogUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind and serves as the guard against clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Removes tv_user's listener, then nulls all five fields that bind assigned.
     */
    protected void unbindViews(T target) {
      tvUserView.setOnClickListener(null);
      target.tvUser = null;
      target.titleBarText = null;
      target.tvMore = null;
      target.ryView = null;
      target.tvNoLog = null;
    }
  }
}
