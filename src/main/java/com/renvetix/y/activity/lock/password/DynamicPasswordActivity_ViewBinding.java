/*
 * Connects DynamicPasswordActivity to its layout by finding the password, time and detail text
 * views in the given view and assigning them to the activity's fields. A missing id throws, with
 * the field name in the message. unbind nulls the three fields and may run only once; a second
 * call throws IllegalStateException.
 */
package com.renvetix.y.activity.lock.password;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class DynamicPasswordActivity_ViewBinding implements Unbinder {
  private DynamicPasswordActivity target;

  public DynamicPasswordActivity_ViewBinding(DynamicPasswordActivity target, View source) {
    this.target = target;

    target.txt_password = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txt_password'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_detail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txt_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_password = null;
    target.txt_time = null;
    target.txt_detail = null;
  }
}
