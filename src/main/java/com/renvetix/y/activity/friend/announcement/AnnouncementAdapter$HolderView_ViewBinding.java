/*
 * Wires the image and content views of an announcement row holder to its fields through
 * ButterKnife, and clears both again on unbind.
 */
package com.renvetix.y.activity.friend.announcement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class AnnouncementAdapter$HolderView_ViewBinding implements Unbinder {
  private AnnouncementAdapter.HolderView target;

  public AnnouncementAdapter$HolderView_ViewBinding(AnnouncementAdapter.HolderView target,
      View source) {
    this.target = target;

    // Optional lookups leave a field null instead of throwing when the inflated row layout lacks
    // that id.
    target.item_content = Utils.findOptionalViewAsType(source, R.id.item_content, "field 'item_content'", LinearLayout.class);
    target.img_shop = Utils.findOptionalViewAsType(source, R.id.img_shop, "field 'img_shop'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnnouncementAdapter.HolderView target = this.target;
    // A second unbind is rejected, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_content = null;
    target.img_shop = null;
  }
}
