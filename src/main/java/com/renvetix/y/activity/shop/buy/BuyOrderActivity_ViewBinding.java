/*
 * Binds BuyOrderActivity's eleven views and sends clicks on the address and buy buttons to the
 * activity's single onClick, which tells them apart by view id. unbind() clears the fields and
 * listeners and may be called only once.
 */
package com.renvetix.y.activity.shop.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class BuyOrderActivity_ViewBinding implements Unbinder {
  private BuyOrderActivity target;

  private View viewBtnAddress;

  private View viewBtnBuy;

  public BuyOrderActivity_ViewBinding(final BuyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or has the wrong type, so binding
    // fails at once rather than leaving a null field.
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", LinearLayout.class);
    target.txt_shop_name = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_actually_money = Utils.findRequiredViewAsType(source, R.id.txt_actually_money, "field 'txt_actually_money'", TextView.class);
    target.img_shop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'img_shop'", ImageView.class);
    target.txt_shop_desc = Utils.findRequiredViewAsType(source, R.id.txt_shop_desc, "field 'txt_shop_desc'", TextView.class);
    target.txt_money = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txt_money'", TextView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    // The address button is looked up only for its click handler; the activity keeps no field for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_address, "method 'onClick'");
    viewBtnAddress = view;
    // Debouncing drops quick repeat taps, which keeps a double tap on buy from sending two order
    // requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both buttons share one handler, so adding another button here needs a matching case in the
    // activity's switch.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyOrderActivity target = this.target;
    // The target is cleared first, so a second unbind fails here instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_bg = null;
    target.txt_shop_name = null;
    target.txt_price = null;
    target.txt_name = null;
    target.txt_phone = null;
    target.txt_address = null;
    target.txt_actually_money = null;
    target.img_shop = null;
    target.txt_shop_desc = null;
    target.txt_money = null;
    target.txt_count = null;

    // Listeners are removed after the fields are cleared so the kept views no longer hold the
    // activity.
    viewBtnAddress.setOnClickListener(null);
    viewBtnAddress = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
