/*
 * Binds ForgetActivity's view fields to layout views by id and routes clicks on the code and
 * submit buttons to onBtCodeClicked and onSignInClicked. unbind reverses all of it.
 */
package com.renvetix.y.activity.login.forget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.main.view.EditText_PassWordDisplay;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * Kept so that unbind can remove the click listeners attached here.
   */
  private View btCodeView;
  private View loginView;

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.txt_account = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txt_account'", EditText.class);
    target.textCode = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'textCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onBtCodeClicked'");
    target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", TextView.class);
    btCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtCodeClicked();
      }
    });
    target.txt_password = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txt_password'", EditText_PassWordDisplay.class);
    target.linearGetCode = Utils.findRequiredViewAsType(source, R.id.linear_get_code, "field 'linearGetCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onSignInClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_account = null;
    target.textCode = null;
    target.btCode = null;
    target.txt_password = null;
    target.linearGetCode = null;
    target.btn_login = null;

    // The listeners are cleared so the views no longer hold references to the activity.
    btCodeView.setOnClickListener(null);
    btCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
