/*
 * Binds LockAuthBatchActivity's fields and its two click handlers to the layout, and releases them
 * in unbind. Clicks on tv_more go to allChecked with the clicked view, whose tag decides between
 * select-all and clear-all. Clicks on btn_auth go to authLock. Both listeners are debounced.
 * unbind nulls every field, detaches both listeners and throws if called twice.
 */
package com.renvetix.app.activity.lock.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.valtalia.library.widget.AssortView;

public class LockAuthBatchActivity_ViewBinding implements Unbinder {
  private LockAuthBatchActivity target;

  private View tvMoreView;

  private View btnAuthView;

  public LockAuthBatchActivity_ViewBinding(final LockAuthBatchActivity target, View source) {
    this.target = target;

    // Kept as a plain View so it can be cast for the field and remembered for detaching in unbind.
    View view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'allChecked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets allChecked read the tag straight from the tapped view.
        target.allChecked(v);
      }
    });
    target.expandable_listview = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'expandable_listview'", ExpandableListView.class);
    target.assortview = Utils.findRequiredViewAsType(source, R.id.assortview, "field 'assortview'", AssortView.class);
    target.tvNoTips = Utils.findRequiredViewAsType(source, R.id.tv_no_tips, "field 'tvNoTips'", TextView.class);
    // The same variable is reused for the second clickable view, and its reference is stored
    // separately in btnAuthView.
    view = Utils.findRequiredView(source, R.id.btn_auth, "field 'btn_auth' and method 'authLock'");
    target.btn_auth = Utils.castView(view, R.id.btn_auth, "field 'btn_auth'", Button.class);
    btnAuthView = view;
    // Debouncing stops a quick double tap from sending authLock twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.authLock();
      }
    });
  }

  @Override
  public void unbind() {
    LockAuthBatchActivity target = this.target;
    // The first unbind nulls target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMore = null;
    target.expandable_listview = null;
    target.assortview = null;
    target.tvNoTips = null;
    target.btn_auth = null;

    // Detaching both listeners drops their references to the activity.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnAuthView.setOnClickListener(null);
    btnAuthView = null;
  }
}
