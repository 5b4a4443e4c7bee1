/*
 * Wires CardAddModeActivity to its inflated layout. The constructor looks up each required view by
 * id, assigns the activity's view fields, and attaches click listeners that forward to
 * onTvUserClicked or onViewClicked. The clickable views are kept in fields so unbind can detach
 * their listeners. unbind is meant to run once, and after it the activity's view fields are null.
 */
package com.renvetix.y.activity.lock.card.add;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class CardAddModeActivity_ViewBinding implements Unbinder {
  private CardAddModeActivity target;

  private View viewTvUser;

  private View viewBtAddByLock;

  private View viewBtAddByPhone;

  /**
   * findRequiredView throws if the id is absent from source, so a layout missing any of these ids
   * fails here rather than at the first click. tv_user is both a bound field and a click target,
   * so one lookup serves both.
   */
  public CardAddModeActivity_ViewBinding(final CardAddModeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onTvUserClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", FontTextView.class);
    viewTvUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvUserClicked();
      }
    });
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", FontTextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_add_by_lock, "method 'onViewClicked'");
    viewBtAddByLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_by_phone, "method 'onViewClicked'");
    viewBtAddByPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws because the first call nulled target. Removing the listeners drops the
   * references that the views held to the activity through them.
   */
  @Override
  public void unbind() {
    CardAddModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.titleBarText = null;
    target.tvMore = null;
    target.rlTitleBar = null;

    viewTvUser.setOnClickListener(null);
    viewTvUser = null;
    viewBtAddByLock.setOnClickListener(null);
    viewBtAddByLock = null;
    viewBtAddByPhone.setOnClickListener(null);
    viewBtAddByPhone = null;
  }
}
