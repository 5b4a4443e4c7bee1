/*
 * Wires SettingActivity's four buttons to its click methods. The constructor looks up each view by
 * id in the given root and attaches a debouncing listener that calls the matching handler. It
 * keeps each view so unbind can detach it later, and unbind may run only once after construction.
 */
package com.renvetix.y.activity.user.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewBtUpdate;

  private View viewBtnAddress;

  private View viewBtAbout;

  private View viewBtLogout;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every one
    // of these buttons must exist in activity_setting.
    view = Utils.findRequiredView(source, R.id.bt_update, "method 'setBtUpdate'");
    viewBtUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "method 'setBtnAddress'");
    viewBtnAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_about, "method 'setBtAbout'");
    viewBtAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'logout'");
    viewBtLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is rejected, since the target and view fields are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // kept alive elsewhere no longer holds it.
    viewBtUpdate.setOnClickListener(null);
    viewBtUpdate = null;
    viewBtnAddress.setOnClickListener(null);
    viewBtnAddress = null;
    viewBtAbout.setOnClickListener(null);
    viewBtAbout = null;
    viewBtLogout.setOnClickListener(null);
    viewBtLogout = null;
  }
}
