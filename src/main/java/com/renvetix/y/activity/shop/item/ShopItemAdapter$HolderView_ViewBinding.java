/*
 * Fills ShopItemAdapter.HolderView's item_content and img_shop from an item view and sets them
 * back to null in unbind. The optional lookups leave a field null instead of failing when the id
 * is missing. That lets the same holder type wrap the header and footer views passed to
 * onHeaderAndFootViewHolder.
 */
package com.renvetix.y.activity.shop.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class ShopItemAdapter$HolderView_ViewBinding implements Unbinder {
  private ShopItemAdapter.HolderView target;

  public ShopItemAdapter$HolderView_ViewBinding(ShopItemAdapter.HolderView target,
      View source) {
    this.target = target;

    target.item_content = Utils.findOptionalViewAsType(source, R.id.item_content, "field 'item_content'", LinearLayout.class);
    target.img_shop = Utils.findOptionalViewAsType(source, R.id.img_shop, "field 'img_shop'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopItemAdapter.HolderView target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_content = null;
    target.img_shop = null;
  }
}
