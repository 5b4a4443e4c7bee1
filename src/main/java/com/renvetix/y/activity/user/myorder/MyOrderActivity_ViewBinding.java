/*
 * Connects MyOrderActivity's layout to its fields and its click handler. The constructor looks up
 * the pager and radio group into the activity's fields and routes clicks on the four tab buttons
 * to onRelease. The four buttons are kept here only so unbind can detach their listeners. unbind
 * may run once: it clears the activity's fields and the stored buttons, and a second call throws
 * IllegalStateException.
 */
package com.renvetix.y.activity.user.myorder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View viewOrderAll;

  private View viewOrderPay;

  private View viewOrderSend;

  private View viewOrderConfirm;

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is absent or the view has
    // the wrong type, rather than leaving the field null.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.rdg_my_order = Utils.findRequiredViewAsType(source, R.id.rdg_my_order, "field 'rdg_my_order'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rdb_order_all, "method 'onRelease'");
    viewOrderAll = view;
    // The debouncing listener drops a click that follows too quickly after one already delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRelease(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdb_order_pay, "method 'onRelease'");
    viewOrderPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRelease(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdb_order_send, "method 'onRelease'");
    viewOrderSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRelease(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdb_order_confirm, "method 'onRelease'");
    viewOrderConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRelease(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.rdg_my_order = null;

    // Listeners are cleared before the references are dropped, so the buttons no longer hold the
    // activity through the anonymous listeners.
    viewOrderAll.setOnClickListener(null);
    viewOrderAll = null;
    viewOrderPay.setOnClickListener(null);
    viewOrderPay = null;
    viewOrderSend.setOnClickListener(null);
    viewOrderSend = null;
    viewOrderConfirm.setOnClickListener(null);
    viewOrderConfirm = null;
  }
}
