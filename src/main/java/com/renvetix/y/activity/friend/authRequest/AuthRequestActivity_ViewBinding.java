/*
 * Binds and releases the two views that AuthRequestActivity uses, looking them up by id in the
 * inflated layout. Both lookups are required, so a layout missing either id fails at bind time.
 * unbind nulls the fields and may run only once; a second call throws IllegalStateException.
 */
package com.renvetix.y.activity.friend.authRequest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.main.view.ItemRemoveRecyclerView;

public class AuthRequestActivity_ViewBinding implements Unbinder {
  private AuthRequestActivity target;

  public AuthRequestActivity_ViewBinding(AuthRequestActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ry_view, "field 'recyclerView'", ItemRemoveRecyclerView.class);
    target.tvNoRequst = Utils.findRequiredViewAsType(source, R.id.tv_no_requst, "field 'tvNoRequst'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoRequst = null;
  }
}
