/*
 * Connects ReleaseActivity's annotated fields and release click to the views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id and throws if one is missing,
 * naming the field in the error. unbind may run only once and drops every reference it set.
 */
package com.renvetix.y.activity.friend.release;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  private View tvMoreView;

  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txt_detail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txt_detail'", TextView.class);
    // tv_more is fetched as a plain View first because it serves both as a field and as the click
    // source for onRelease.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onRelease'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap starts only one release.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRelease();
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_detail = null;
    target.tv_more = null;

    // Removing the listener stops the view from keeping a reference back to the activity.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
