/*
 * Binds the row views of CircleItemAdapter.HolderView when the holder calls ButterKnife.bind.
 * Every lookup is optional, so a view without some of these ids leaves those fields null instead
 * of throwing. This matters because the adapter also wraps header and footer views in the same
 * holder type.
 */
package com.renvetix.y.activity.friend.circle.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class CircleItemAdapter$HolderView_ViewBinding implements Unbinder {
  private CircleItemAdapter.HolderView target;

  public CircleItemAdapter$HolderView_ViewBinding(CircleItemAdapter.HolderView target,
      View source) {
    this.target = target;

    target.item_content = Utils.findOptionalViewAsType(source, R.id.item_content, "field 'item_content'", LinearLayout.class);
    target.img_shop = Utils.findOptionalViewAsType(source, R.id.img_shop, "field 'img_shop'", ImageView.class);
    target.img_head = Utils.findOptionalViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.txt_title = Utils.findOptionalViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_price = Utils.findOptionalViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleItemAdapter.HolderView target = this.target;
    // unbind clears the holder's fields and may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_content = null;
    target.img_shop = null;
    target.img_head = null;
    target.txt_title = null;
    target.txt_price = null;
  }
}
