/*
 * Connects ShopInfoActivity's annotated fields and click methods to views in its layout, and
 * undoes that connection in unbind. The constructor finds each view, stores it on the target or in
 * a private field, and attaches a click listener that calls the matching activity method. unbind
 * clears those fields and removes the listeners.
 */
package com.renvetix.y.activity.shop.info;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  private ShopInfoActivity target;

  private View view2131230798;

  private View view2131230793;

  private View view2131231311;

  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btn_collection' and method 'onBtnCollection'");
    target.btn_collection = Utils.castView(view, R.id.btn_collection, "field 'btn_collection'", CheckBox.class);
    view2131230798 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to CheckBox to match onBtnCollection's parameter type.
        target.onBtnCollection(Utils.castParam(p0, "doClick", 0, "onBtnCollection", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onBuyClick'");
    target.btn_buy = view;
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onShareClick'");
    view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopInfoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_collection = null;
    target.btn_buy = null;

    // The stored views let the listeners be removed even though the activity keeps no field for
    // tv_more.
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
  }
}
