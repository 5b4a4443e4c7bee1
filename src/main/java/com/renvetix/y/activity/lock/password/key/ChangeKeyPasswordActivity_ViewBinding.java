/*
 * Connects ChangeKeyPasswordActivity to its layout. The constructor looks up the four digit
 * TextViews and the commit Button by id into the activity's fields. It also attaches click
 * listeners that forward commit, the four digit buttons and delete to the activity's handlers.
 * unbind reverses this by nulling the activity's fields and removing each listener, and it can
 * succeed only once per instance.
 */
package com.renvetix.y.activity.lock.password.key;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class ChangeKeyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private ChangeKeyPasswordActivity target;

  /**
   * The view fields keep each clickable view so unbind can remove its listener: view2131230774
   * holds the commit button, the next four hold the digit buttons 1 to 4 in order, and
   * view2131230834 holds delete.
   */
  private View view2131230774;

  private View view2131230830;

  private View view2131230831;

  private View view2131230832;

  private View view2131230833;

  private View view2131230834;

  public ChangeKeyPasswordActivity_ViewBinding(final ChangeKeyPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a mismatched layout fails at bind time.
    target.txt_key_password_1 = Utils.findRequiredViewAsType(source, R.id.txt_key_password_1, "field 'txt_key_password_1'", TextView.class);
    target.txt_key_password_2 = Utils.findRequiredViewAsType(source, R.id.txt_key_password_2, "field 'txt_key_password_2'", TextView.class);
    target.txt_key_password_3 = Utils.findRequiredViewAsType(source, R.id.txt_key_password_3, "field 'txt_key_password_3'", TextView.class);
    target.txt_key_password_4 = Utils.findRequiredViewAsType(source, R.id.txt_key_password_4, "field 'txt_key_password_4'", TextView.class);
    // The commit button is both a field and a click source, so it is found once, cast into
    // btCommit and given the listener.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onBtCommit'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    view2131230774 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables itself,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtCommit();
      }
    });
    // All four digit buttons forward to the same onPasswordChange and pass the clicked view, so it
    // can switch on the view's id.
    view = Utils.findRequiredView(source, R.id.btn_set_password_1, "method 'onPasswordChange'");
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_password_2, "method 'onPasswordChange'");
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_password_3, "method 'onPasswordChange'");
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_password_4, "method 'onPasswordChange'");
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_password_delete, "method 'onPasswordDelete'");
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordDelete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeKeyPasswordActivity target = this.target;
    // A second call throws instead of running against fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_key_password_1 = null;
    target.txt_key_password_2 = null;
    target.txt_key_password_3 = null;
    target.txt_key_password_4 = null;
    target.btCommit = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
  }
}
