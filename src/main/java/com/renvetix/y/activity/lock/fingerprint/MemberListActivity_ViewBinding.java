/*
 * Connects MemberListActivity's layout to its fields and click methods. The constructor looks up
 * each required view, stores it in the activity and attaches debounced listeners that call
 * onTvUserClicked and clickMove. unbind later clears those fields and listeners and can run only
 * once.
 */
package com.renvetix.y.activity.lock.fingerprint;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  private View tvUserView;

  public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups raise an error that uses this description string when the
    // view is missing or has the wrong type.
    target.ryView = Utils.findRequiredViewAsType(source, R.id.ry_view, "field 'ryView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onTvUserClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", FontTextView.class);
    // The clicked views are also kept here so their listeners can still be removed in unbind after
    // the activity's fields have been cleared.
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvUserClicked();
      }
    });
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'clickMove'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", FontTextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMove();
      }
    });
  }

  private View tvMoreView;

  @Override
  public void unbind() {
    MemberListActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryView = null;
    target.tvUser = null;
    target.titleBarText = null;
    target.tvMore = null;

    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
