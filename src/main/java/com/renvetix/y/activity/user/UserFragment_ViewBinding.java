/*
 * Wires UserFragment to its layout. The constructor looks up the three profile views and the six
 * buttons by id, stores each button so it can be detached later, and gives each one a debouncing
 * listener that forwards the click to the fragment's onClick. unbind reverses this by nulling the
 * fragment's fields and removing every listener, and it may run only once.
 */
package com.renvetix.y.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.valtalia.library.widget.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private UserFragment target;

  /**
   * The button references are kept only so that unbind can remove their listeners.
   */
  private View collectionView;

  private View orderView;

  private View billView;

  private View useDescView;

  private View settingView;

  private View userView;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another type; the
    // quoted string names the field in that error.
    target.txt_nick_name = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txt_nick_name'", TextView.class);
    target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", CircleImageView.class);
    target.txt_user_id = Utils.findRequiredViewAsType(source, R.id.txt_user_id, "field 'txt_user_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_collection, "method 'onClick'");
    collectionView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not open a screen twice; every button shares the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_order, "method 'onClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_bill, "method 'onClick'");
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_desc, "method 'onClick'");
    useDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_user, "method 'onClick'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_nick_name = null;
    target.img_user_head = null;
    target.txt_user_id = null;

    // Removing the listeners stops the buttons from calling into the fragment after the binding is
    // released.
    collectionView.setOnClickListener(null);
    collectionView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    billView.setOnClickListener(null);
    billView = null;
    useDescView.setOnClickListener(null);
    useDescView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    userView.setOnClickListener(null);
    userView = null;
  }
}
