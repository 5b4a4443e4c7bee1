/*
 * Connects QrActivity's two Butter Knife fields to their views in the inflated layout and clears
 * them again on unbind. findRequiredViewAsType throws if a view is absent or of the wrong type,
 * and a second unbind throws IllegalStateException.
 */
package com.renvetix.y.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class QrActivity_ViewBinding implements Unbinder {
  private QrActivity target;

  public QrActivity_ViewBinding(QrActivity target, View source) {
    this.target = target;

    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivQrZxing = Utils.findRequiredViewAsType(source, R.id.iv_qr_zxing, "field 'ivQrZxing'", ImageView.class);
  }

  @Override
  public void unbind() {
    QrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMore = null;
    target.ivQrZxing = null;
  }
}
