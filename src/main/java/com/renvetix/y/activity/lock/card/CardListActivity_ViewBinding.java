/*
 * Wires CardListActivity's fields and click handlers from an inflated layout root. The constructor
 * looks up tvMore, ryView and layout_bg by id. It routes taps on tv_more to onAddClick and on
 * btn_clear to onViewClicked through debouncing listeners. unbind reverses all of it.
 */
package com.renvetix.y.activity.lock.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity activity;

  private View tvMoreView;
  private View clearView;

  public CardListActivity_ViewBinding(final CardListActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView fails when the id is absent, using the description string to name the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onAddClick'");
    activity.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onAddClick();
      }
    });
    activity.ryView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'ryView'", RecyclerView.class);
    activity.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CardListActivity activity = this.activity;
    // Bindings can be cleared only once; a second unbind throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.tvMore = null;
    activity.ryView = null;
    activity.layout_bg = null;

    // Detaching the listeners drops their captured reference to the activity.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
