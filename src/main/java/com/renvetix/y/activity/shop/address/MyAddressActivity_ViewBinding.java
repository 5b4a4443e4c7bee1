/*
 * Binds MyAddressActivity's recycler view field, sends clicks on the add button to
 * onAddAddressClick, and undoes both on unbind. The button is kept in a field so that unbind can
 * remove its listener. Both lookups are required, so a missing view, or a recycler view of another
 * type, makes the constructor throw.
 */
package com.renvetix.y.activity.shop.address;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.main.view.ItemRemoveRecyclerView;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View addButton;

  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", ItemRemoveRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddAddressClick'");
    addButton = view;
    // DebouncingOnClickListener ignores clicks that follow too soon after one it has handled, so a
    // double tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddAddressClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    // Clearing the listener removes the button's reference to the anonymous listener, which holds
    // the activity.
    addButton.setOnClickListener(null);
    addButton = null;
  }
}
