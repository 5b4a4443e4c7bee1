/*
 * Connects FingerprintListActivity to its layout. The constructor looks up the views its fields
 * need and routes the add and clear buttons to onAddClick and onClearClick; unbind undoes both.
 * The constructor needs the layout already inflated into source, and unbind may run only once.
 */
package com.renvetix.y.activity.lock.fingerprint;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class FingerprintListActivity_ViewBinding implements Unbinder {
  private FingerprintListActivity target;

  private View tvMoreView;
  private View clearView;

  public FingerprintListActivity_ViewBinding(final FingerprintListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onAddClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs onAddClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick();
      }
    });
    target.ryView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'ryView'", RecyclerView.class);
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
    // btn_clear has no field in the activity; its view is kept here only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClearClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick();
      }
    });
  }

  @Override
  public void unbind() {
    FingerprintListActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvMore = null;
    target.ryView = null;
    target.layout_bg = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
