/*
 * Binds and unbinds NFCUnlockActivity4's txt_info view. The constructor looks up R.id.txt_info in
 * source and fails if it is missing or not a TextView. unbind clears the field, and a second
 * unbind throws because target is already null.
 */
package com.renvetix.y.activity.lock.nfc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class NFCUnlockActivity4_ViewBinding implements Unbinder {
  private NFCUnlockActivity4 target;

  public NFCUnlockActivity4_ViewBinding(NFCUnlockActivity4 target, View source) {
    this.target = target;

    target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
  }

  @Override
  public void unbind() {
    NFCUnlockActivity4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_info = null;
  }
}
