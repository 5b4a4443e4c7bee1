/*
 * Connects UserActivity's layout to its fields and click methods. The constructor looks up each
 * required view, stores six of them in the activity's fields and attaches debounced listeners for
 * five clicks: back, user info, settings, avatar and QR code. Every clicked view is also kept here
 * so unbind can remove its listener after clearing the activity's fields, and unbind can run only
 * once.
 */
package com.renvetix.y.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  private View tvUserView;

  private View btUserView;

  private View btDeviceView;

  private View ivUserHeadView;

  private View btQrcodeView;

  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and ButterKnife uses it in the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", FontTextView.class);
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvUser();
      }
    });
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    // tvMore is stored but gets no listener, so it has no matching saved view.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_user, "field 'btUser' and method 'setBtUser'");
    target.btUser = Utils.castView(view, R.id.bt_user, "field 'btUser'", Button.class);
    btUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_device, "field 'btDevice' and method 'setBtDevice'");
    target.btDevice = Utils.castView(view, R.id.bt_device, "field 'btDevice'", Button.class);
    btDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'setIvUserHead'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    ivUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvUserHead();
      }
    });
    // bt_qrcode has a click method but no field in the activity, so only this class holds a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.bt_qrcode, "method 'setBtFriend'");
    btQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtFriend();
      }
    });
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.titleBarText = null;
    target.tvMore = null;
    target.btUser = null;
    target.btDevice = null;
    target.ivUserHead = null;

    // Listeners are removed through the saved views, since the activity's fields are already null
    // at this point.
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    btUserView.setOnClickListener(null);
    btUserView = null;
    btDeviceView.setOnClickListener(null);
    btDeviceView = null;
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    btQrcodeView.setOnClickListener(null);
    btQrcodeView = null;
  }
}
