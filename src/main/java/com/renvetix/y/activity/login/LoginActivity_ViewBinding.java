/*
 * Connects LoginActivity to its layout: the constructor finds each view in source, stores five of
 * them in the activity's fields and attaches click listeners that call the activity's handlers.
 * The forget, register and WeChat buttons get only listeners, not fields. Each clickable view is
 * also kept here so unbind can remove its listener. unbind works once; a second call throws.
 */
package com.renvetix.y.activity.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * One field per clickable view, held only so unbind can detach its listener.
   */
  private View view2131230811;

  private View view2131231330;

  private View view2131230810;

  private View view2131230803;

  private View view2131230824;

  private View view2131230812;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.txt_account = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txt_account'", EditText.class);
    target.txt_password = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txt_password'", EditText_PassWordDisplay.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'signIn'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131230810 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so repeated taps don't each reach signIn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onTvProtocol'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_facebook, "field 'btn_login_facebook' and method 'loginByFacebook'");
    target.btn_login_facebook = Utils.castView(view, R.id.btn_login_facebook, "field 'btn_login_facebook'", LinearLayout.class);
    view2131230811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByFacebook();
      }
    });
    // These three buttons have no activity field; the view reference lives only here.
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'setTvForget'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvForget();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'setTvRegister'");
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_wechat, "method 'loginByWechat'");
    view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWechat();
      }
    });
  }

  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references lets the views go with the layout.
    target.txt_account = null;
    target.txt_password = null;
    target.btn_login = null;
    target.tvProtocol = null;
    target.btn_login_facebook = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
  }
}
