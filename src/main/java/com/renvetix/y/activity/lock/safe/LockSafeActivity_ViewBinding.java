/*
 * Connects LockSafeActivity to its layout. The constructor finds the three lock-type CheckBoxes by
 * id, stores them in the activity's fields and gives each one a click listener that calls its
 * handler. unbind nulls those fields and removes the listeners, and it can succeed only once.
 */
package com.renvetix.y.activity.lock.safe;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class LockSafeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second call is detected and throws.
   */
  private LockSafeActivity target;

  /**
   * view2131230838, view2131230837 and view2131230839 keep the none, fingerprint and password
   * checkboxes so unbind can remove their listeners.
   */
  private View view2131230838;

  private View view2131230837;

  private View view2131230839;

  public LockSafeActivity_ViewBinding(final LockSafeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a CheckBox throws at bind time and names the field.
    view = Utils.findRequiredView(source, R.id.btn_type_not, "field 'btn_type_not' and method 'onRlTypeAnniuClicked'");
    target.btn_type_not = Utils.castView(view, R.id.btn_type_not, "field 'btn_type_not'", CheckBox.class);
    view2131230838 = view;
    // Debounced listener, so a rapid double tap triggers only one type change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTypeAnniuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type_fingerprint, "field 'btn_type_fingerprint' and method 'onRlTypeZhiwenClicked'");
    target.btn_type_fingerprint = Utils.castView(view, R.id.btn_type_fingerprint, "field 'btn_type_fingerprint'", CheckBox.class);
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTypeZhiwenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type_password, "field 'btn_type_password' and method 'onRlTypePwdClicked'");
    target.btn_type_password = Utils.castView(view, R.id.btn_type_password, "field 'btn_type_password'", CheckBox.class);
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTypePwdClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LockSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_type_not = null;
    target.btn_type_fingerprint = null;
    target.btn_type_password = null;

    // Removing the listeners stops the checkboxes from keeping the activity reachable.
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
  }
}
