/*
 * Fills the five view fields of one collection row from that row's view. Unlike the activity
 * bindings, it uses findOptionalViewAsType, so an id missing from the row layout leaves its field
 * null instead of throwing. A view of the wrong type still fails the cast.
 */
package com.renvetix.y.activity.user.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class CollectionAdapter$HolderView_ViewBinding implements Unbinder {
  private CollectionAdapter.HolderView target;

  public CollectionAdapter$HolderView_ViewBinding(CollectionAdapter.HolderView target,
      View source) {
    this.target = target;

    // HolderView.bind uses item_content, img_shop, txt_title and txt_price without null checks, so
    // the item_collection layout must contain those ids.
    target.item_content = Utils.findOptionalViewAsType(source, R.id.item_content, "field 'item_content'", LinearLayout.class);
    target.img_shop = Utils.findOptionalViewAsType(source, R.id.img_shop, "field 'img_shop'", ImageView.class);
    target.img_head = Utils.findOptionalViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.txt_title = Utils.findOptionalViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_price = Utils.findOptionalViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionAdapter.HolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_content = null;
    target.img_shop = null;
    target.img_head = null;
    target.txt_title = null;
    target.txt_price = null;
  }
}
