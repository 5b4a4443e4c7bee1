/*
 * Binds the chat screen's views to its fields by id and sends send-button clicks, through a
 * debouncing listener, to onSendClick. All three field lookups are required, so a layout missing
 * any of those ids fails here. unbind clears the fields and the listener, and a second unbind
 * throws.
 */
package com.renvetix.y.activity.friend.send;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class SendMessageActivity_ViewBinding implements Unbinder {
  private SendMessageActivity target;

  private View btnSendView;

  public SendMessageActivity_ViewBinding(final SendMessageActivity target, View source) {
    this.target = target;

    View view;
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSendClick'");
    // Kept only so that unbind can remove the click listener from this view.
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    SendMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_refresh = null;
    target.recycler_view = null;
    target.txt_message = null;

    // The listener refers to target, so it is removed before the view reference is dropped.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
