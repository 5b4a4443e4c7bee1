/*
 * Connects PasswordActivity to its layout by finding the recycler view and the background layout
 * in the given view and assigning them to the activity; a missing id throws with the field name in
 * the message. unbind nulls both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.renvetix.y.activity.lock.password;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    target.ryView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'ryView'", RecyclerView.class);
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryView = null;
    target.layout_bg = null;
  }
}
