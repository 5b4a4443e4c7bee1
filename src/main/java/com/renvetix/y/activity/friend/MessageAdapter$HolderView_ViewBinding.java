/*
 * Fills the MessageAdapter.HolderView fields from the views inside a row, and unbind sets each
 * field back to null.
 */
package com.renvetix.y.activity.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class MessageAdapter$HolderView_ViewBinding implements Unbinder {
  private MessageAdapter.HolderView target;

  public MessageAdapter$HolderView_ViewBinding(MessageAdapter.HolderView target, View source) {
    this.target = target;

    // These lookups are optional, so an absent id gives null instead of throwing. A view without
    // these children, such as the header passed to createHeaderHolder, still binds, but its fields
    // may then be null.
    target.item_layout = Utils.findOptionalViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.img_head = Utils.findOptionalViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    // img_is_new is declared as a plain View, so it is looked up without a type check.
    target.img_is_new = source.findViewById(R.id.img_is_new);
    target.txt_title = Utils.findOptionalViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_detail = Utils.findOptionalViewAsType(source, R.id.txt_detail, "field 'txt_detail'", TextView.class);
    target.txt_time = Utils.findOptionalViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.HolderView target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_layout = null;
    target.img_head = null;
    target.img_is_new = null;
    target.txt_title = null;
    target.txt_detail = null;
    target.txt_time = null;
  }
}
