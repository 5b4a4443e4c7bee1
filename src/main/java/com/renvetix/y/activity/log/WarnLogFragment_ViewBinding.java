/*
 * Fills the alert fragment's list and empty-hint fields with views found by id in its layout, and
 * clears them in unbind.
 */
package com.renvetix.y.activity.log;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class WarnLogFragment_ViewBinding implements Unbinder {
  private WarnLogFragment target;

  public WarnLogFragment_ViewBinding(WarnLogFragment target, View source) {
    this.target = target;

    // Fails, naming the quoted field, if the id is missing or the view has a different type.
    target.ryView = Utils.findRequiredViewAsType(source, R.id.ry_view, "field 'ryView'", RecyclerView.class);
    target.tvNoLog = Utils.findRequiredViewAsType(source, R.id.tv_no_log, "field 'tvNoLog'", TextView.class);
  }

  @Override
  public void unbind() {
    WarnLogFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryView = null;
    target.tvNoLog = null;
  }
}
