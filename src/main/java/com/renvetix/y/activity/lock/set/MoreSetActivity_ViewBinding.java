/*
 * Binds MoreSetActivity's views and click handlers from an inflated layout, and releases them
 * again. The constructor looks up each required view by id and assigns it to the activity's
 * fields. It wires the user icon and the confirm button to setTvUser and confirm through
 * debouncing listeners. The two clickable views are kept so that unbind can detach their
 * listeners. unbind nulls the activity's fields and listeners, and it may be called only once.
 */
package com.renvetix.y.activity.lock.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class MoreSetActivity_ViewBinding implements Unbinder {
  private MoreSetActivity target;

  private View viewTvUser;

  private View viewConfirm;

  public MoreSetActivity_ViewBinding(final MoreSetActivity target, View source) {
    this.target = target;

    View view;
    // The user icon is both a field and a click target, so it is looked up once, cast, and kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", ImageView.class);
    viewTvUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTvUser();
      }
    });
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    target.rg_direction = Utils.findRequiredViewAsType(source, R.id.rg_direction, "field 'rg_direction'", RadioGroup.class);
    target.rg_motor_torque = Utils.findRequiredViewAsType(source, R.id.rg_motor_torque, "field 'rg_motor_torque'", RadioGroup.class);
    target.rg_lock_time = Utils.findRequiredViewAsType(source, R.id.rg_lock_time, "field 'rg_lock_time'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    MoreSetActivity target = this.target;
    // Clearing target first makes a second unbind fail, so it does not touch views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.titleBarText = null;
    target.rg_direction = null;
    target.rg_motor_torque = null;
    target.rg_lock_time = null;

    // Detaching the listeners means later taps cannot call back into the released activity.
    viewTvUser.setOnClickListener(null);
    viewTvUser = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
