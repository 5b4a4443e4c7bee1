/*
 * Connects LogActivity to its layout. It finds the three tab buttons, the pager and the radio
 * group by id, routes button clicks to the activity's tab methods, and in unbind clears the fields
 * and removes the click listeners. The buttons are also kept in this object's own fields, because
 * unbind nulls the activity's fields before it detaches the listeners.
 */
package com.renvetix.y.activity.log;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class LogActivity_ViewBinding implements Unbinder {
  private LogActivity target;

  /**
   * Held separately from the activity's fields so the listeners can still be removed after those
   * fields are set to null.
   */
  private View btLockLog;
  private View btShareLog;
  private View btAlertLog;

  public LogActivity_ViewBinding(final LogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView then
    // checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.bt_lock_log, "field 'btLockLog' and method 'setBtLockLog'");
    target.btLockLog = Utils.castView(view, R.id.bt_lock_log, "field 'btLockLog'", Button.class);
    btLockLog = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending, so
    // a quick double tap switches the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtLockLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share_log, "field 'btShareLog' and method 'setBtShareLog'");
    target.btShareLog = Utils.castView(view, R.id.bt_share_log, "field 'btShareLog'", Button.class);
    btShareLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtShareLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_alert_log, "field 'btAlertLog' and method 'setBtAlertLog'");
    target.btAlertLog = Utils.castView(view, R.id.bt_alert_log, "field 'btAlertLog'", Button.class);
    btAlertLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtAlertLog();
      }
    });
    // The pager and radio group get no listener here. Their wiring is done by the activity itself.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.rdg_log = Utils.findRequiredViewAsType(source, R.id.rdg_log, "field 'rdg_log'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    LogActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btLockLog = null;
    target.btShareLog = null;
    target.btAlertLog = null;
    target.view_pager = null;
    target.rdg_log = null;

    // Detaching the listeners stops the buttons from keeping the activity reachable through the
    // anonymous click handlers.
    btLockLog.setOnClickListener(null);
    btLockLog = null;
    btShareLog.setOnClickListener(null);
    btShareLog = null;
    btAlertLog.setOnClickListener(null);
    btAlertLog = null;
  }
}
