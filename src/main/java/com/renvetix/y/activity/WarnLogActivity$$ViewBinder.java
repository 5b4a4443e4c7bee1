/*
 * Binds each view field of the warn-log screen by looking up its required view by id and casting
 * it, and wires a debounced click on the tv_user view to setTvUser. It returns an unbinder that
 * keeps the target and that clicked view, so that it can later remove the listener and null the
 * fields. Unbind works once; a second call throws.
 */
package com.renvetix.y.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvetix.y.R;

public class WarnLogActivity$$ViewBinder<T extends WarnLogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    // rootView holds the tv_user view, not a layout root, so unbindViews can detach exactly the
    // listener set on the next line.
    unbinder.rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvUser();
      }
    });
    target.titleBarText = finder.castView(finder.findRequiredView(source, R.id.title_bar_text, "field 'titleBarText'"), R.id.title_bar_text, "field 'titleBarText'");
    target.tvMore = finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
    target.ryView = finder.castView(finder.findRequiredView(source, R.id.ry_view, "field 'ryView'"), R.id.ry_view, "field 'ryView'");
    target.tvNoLog = finder.castView(finder.findRequiredView(source, R.id.tv_no_log, "field 'tvNoLog'"), R.id.tv_no_log, "field 'tvNoLog'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder subtype, which bind then fills and
   * returns.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  protected static class BindingUnbinder<T extends WarnLogActivity> implements Unbinder {
    private T target;

    View rootView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the listener first through rootView, then nulls every field that bind assigned, in
     * the same set.
     */
    protected void unbindViews(T target) {
      rootView.setOnClickListener(null);
      target.tvUser = null;
      target.titleBarText = null;
      target.tvMore = null;
      target.ryView = null;
      target.tvNoLog = null;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
