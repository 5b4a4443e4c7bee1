/*
 * Fills the view fields of one MyAddressAdapter row holder from its item view and clears them on
 * unbind. Unlike the screen bindings, these lookups are optional: a view missing from the layout
 * leaves its field null instead of throwing. findOptionalViewAsType still throws when a view with
 * that id has the wrong type. The holder's bind method uses every one of these fields without null
 * checks.
 */
package com.renvetix.y.activity.shop.address;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class MyAddressAdapter$HolderView_ViewBinding implements Unbinder {
  private MyAddressAdapter.HolderView target;

  public MyAddressAdapter$HolderView_ViewBinding(MyAddressAdapter.HolderView target, View source) {
    this.target = target;

    // item_layout and delete are plain View fields, so findViewById is used directly with no type
    // check.
    target.item_layout = source.findViewById(R.id.item_layout);
    target.txt_name = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_phone = Utils.findOptionalViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_address = Utils.findOptionalViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.img_default = Utils.findOptionalViewAsType(source, R.id.img_default, "field 'img_default'", TextView.class);
    target.tongYi = Utils.findOptionalViewAsType(source, R.id.item_tong, "field 'tongYi'", TextView.class);
    target.delete = source.findViewById(R.id.item_delete);
  }

  @Override
  public void unbind() {
    MyAddressAdapter.HolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw.
    this.target = null;

    target.item_layout = null;
    target.txt_name = null;
    target.txt_phone = null;
    target.txt_address = null;
    target.img_default = null;
    target.tongYi = null;
    target.delete = null;
  }
}
