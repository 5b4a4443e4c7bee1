/*
 * Connects LogActivity's six views to its layout and routes clicks on four of them, tv_user and
 * the three log buttons, to the matching activity methods through debouncing listeners. bind looks
 * up each view by id and casts it into the target field. For each clickable view it also stores
 * the view on the LogUnbinder. unbind then detaches those four listeners and nulls all six fields;
 * a second unbind throws because the target has already been cleared.
 */
package com.renvetix.y.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class LogActivity$$ViewBinder<T extends LogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // One local is reused for every clickable view; each view is stored on the unbinder before the
    // local is reassigned to the next one.
    View view;
    LogUnbinder<T> unbinder = createUnbinder(target);
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    unbinder.tvUserView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
    // previous one, so a fast double tap calls setTvUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvUser();
      }
    });
    target.titleBarText = finder.castView(finder.findRequiredView(source, R.id.title_bar_text, "field 'titleBarText'"), R.id.title_bar_text, "field 'titleBarText'");
    // tv_more is bound without a handler, so it is not stored on the unbinder.
    target.tvMore = finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.bt_lock_log, "field 'btLockLog' and method 'setBtLockLog'");
    target.btLockLog = finder.castView(view, R.id.bt_lock_log, "field 'btLockLog'");
    unbinder.btLockLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtLockLog();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_share_log, "field 'btShareLog' and method 'setBtShareLog'");
    target.btShareLog = finder.castView(view, R.id.bt_share_log, "field 'btShareLog'");
    unbinder.btShareLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtShareLog();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_alert_log, "field 'btAlertLog' and method 'setBtAlertLog'");
    target.btAlertLog = finder.castView(view, R.id.bt_alert_log, "field 'btAlertLog'");
    unbinder.btAlertLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtAlertLog();
      }
    });
    return unbinder;
  }

  protected LogUnbinder<T> createUnbinder(T target) {
    return new LogUnbinder<T>(target);
  }

  protected static class LogUnbinder<T extends LogActivity> implements Unbinder {
    private T target;

    /**
     * These four views are kept only so unbindViews can remove their click listeners; the other
     * two views are reached through the target's fields.
     */
    View tvUserView;

    View btLockLogView;

    View btShareLogView;

    View btAlertLogView;

    protected LogUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guard against a second unbind: target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      tvUserView.setOnClickListener(null);
      target.tvUser = null;
      target.titleBarText = null;
      target.tvMore = null;
      btLockLogView.setOnClickListener(null);
      target.btLockLog = null;
      btShareLogView.setOnClickListener(null);
      target.btShareLog = null;
      btAlertLogView.setOnClickListener(null);
      target.btAlertLog = null;
    }
  }
}
