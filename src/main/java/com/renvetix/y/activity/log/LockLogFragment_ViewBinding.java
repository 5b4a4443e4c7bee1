/*
 * Fills the fragment's list and empty-hint fields with the views found by id in the inflated
 * layout, and clears them again in unbind.
 */
package com.renvetix.y.activity.log;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class LockLogFragment_ViewBinding implements Unbinder {
  private LockLogFragment target;

  public LockLogFragment_ViewBinding(LockLogFragment target, View source) {
    this.target = target;

    // The lookup fails, naming the quoted field, if the id is missing or the view has another
    // type.
    target.ryView = Utils.findRequiredViewAsType(source, R.id.ry_view, "field 'ryView'", RecyclerView.class);
    target.tvNoLog = Utils.findRequiredViewAsType(source, R.id.tv_no_log, "field 'tvNoLog'", TextView.class);
  }

  @Override
  public void unbind() {
    LockLogFragment target = this.target;
    // A second unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryView = null;
    target.tvNoLog = null;
  }
}
