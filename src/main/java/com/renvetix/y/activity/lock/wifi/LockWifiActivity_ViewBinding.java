/*
 * Finds the activity's RecyclerView and TextView by id in the source view and assigns them to its
 * fields. unbind clears those fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.renvetix.y.activity.lock.wifi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class LockWifiActivity_ViewBinding implements Unbinder {
  private LockWifiActivity target;

  public LockWifiActivity_ViewBinding(LockWifiActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type, and the error
    // message names the field.
    target.ryView = Utils.findRequiredViewAsType(source, R.id.ry_view, "field 'ryView'", RecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  public void unbind() {
    LockWifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryView = null;
    target.tv_more = null;
  }
}
