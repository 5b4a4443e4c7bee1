/*
 * Fills the thirteen view fields of a MyOrderItemAdapter.HolderView from its item view and empties
 * them again in unbind.
 */
package com.renvetix.y.activity.user.myorder.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class MyOrderItemAdapter$HolderView_ViewBinding implements Unbinder {
  private MyOrderItemAdapter.HolderView target;

  public MyOrderItemAdapter$HolderView_ViewBinding(MyOrderItemAdapter.HolderView target,
      View source) {
    this.target = target;

    // Every lookup here is optional, so an id missing from the view leaves that field null instead
    // of throwing. This is what lets the adapter wrap header and footer views, which may lack
    // these ids, in the same holder class.
    target.item_layout = Utils.findOptionalViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.layout_shop = Utils.findOptionalViewAsType(source, R.id.layout_shop, "field 'layout_shop'", LinearLayout.class);
    target.txt_time = Utils.findOptionalViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_status = Utils.findOptionalViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    // btn_remove is looked up as a LinearLayout to match its field type in HolderView; a view of
    // another type under that id fails the cast.
    target.btn_remove = Utils.findOptionalViewAsType(source, R.id.btn_remove, "field 'btn_remove'", LinearLayout.class);
    target.img_shop = Utils.findOptionalViewAsType(source, R.id.img_shop, "field 'img_shop'", ImageView.class);
    target.txt_shop_name = Utils.findOptionalViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
    target.txt_price = Utils.findOptionalViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_shop_desc = Utils.findOptionalViewAsType(source, R.id.txt_shop_desc, "field 'txt_shop_desc'", TextView.class);
    target.txt_count = Utils.findOptionalViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    target.txt_actually_count = Utils.findOptionalViewAsType(source, R.id.txt_actually_count, "field 'txt_actually_count'", TextView.class);
    target.txt_actually_money = Utils.findOptionalViewAsType(source, R.id.txt_actually_money, "field 'txt_actually_money'", TextView.class);
    target.btn_pay = Utils.findOptionalViewAsType(source, R.id.btn_pay, "field 'btn_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderItemAdapter.HolderView target = this.target;
    // unbind can run only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared; no listeners are detached, since this binding attaches
    // none.
    target.item_layout = null;
    target.layout_shop = null;
    target.txt_time = null;
    target.txt_status = null;
    target.btn_remove = null;
    target.img_shop = null;
    target.txt_shop_name = null;
    target.txt_price = null;
    target.txt_shop_desc = null;
    target.txt_count = null;
    target.txt_actually_count = null;
    target.txt_actually_money = null;
    target.btn_pay = null;
  }
}
