/*
 * Fills a message row holder's views by id and clears them again on unbind. Every lookup is
 * optional, so a view whose layout lacks an id gets null in that field instead of failing. This
 * includes header or footer views that the adapter wraps in the same holder.
 */
package com.renvetix.y.activity.friend.send;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class SendMessageAdapter$HolderView_ViewBinding implements Unbinder {
  private SendMessageAdapter.HolderView target;

  public SendMessageAdapter$HolderView_ViewBinding(SendMessageAdapter.HolderView target, View source) {
    this.target = target;

    target.txt_time = Utils.findOptionalViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.layout_g = Utils.findOptionalViewAsType(source, R.id.layout_g, "field 'layout_g'", LinearLayout.class);
    target.img_head = Utils.findOptionalViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.txt_detail = Utils.findOptionalViewAsType(source, R.id.txt_detail, "field 'txt_detail'", TextView.class);
    target.layout_me = Utils.findOptionalViewAsType(source, R.id.layout_me, "field 'layout_me'", LinearLayout.class);
    target.img_head_me = Utils.findOptionalViewAsType(source, R.id.img_head_me, "field 'img_head_me'", ImageView.class);
    target.txt_detail_me = Utils.findOptionalViewAsType(source, R.id.txt_detail_me, "field 'txt_detail_me'", TextView.class);
  }

  @Override
  public void unbind() {
    SendMessageAdapter.HolderView target = this.target;
    // Unbinding twice throws, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the holder no longer points at row views after unbind.
    target.txt_time = null;
    target.layout_g = null;
    target.img_head = null;
    target.txt_detail = null;
    target.layout_me = null;
    target.img_head_me = null;
    target.txt_detail_me = null;
  }
}
