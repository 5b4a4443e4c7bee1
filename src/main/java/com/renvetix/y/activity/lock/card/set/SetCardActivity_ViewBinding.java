/*
 * Connects SetCardActivity to its layout. Each required view is found by id and the four view
 * fields are assigned. tv_user, bt_delete_card and bt_update_name each get a debouncing listener
 * that calls the single onViewClicked handler, which tells them apart by id. The three clickable
 * views are retained so unbind can detach them.
 */
package com.renvetix.y.activity.lock.card.set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class SetCardActivity_ViewBinding implements Unbinder {
  private SetCardActivity target;

  private View viewTvUser;

  private View viewBtDeleteCard;

  private View viewBtUpdateName;

  /**
   * Each lookup throws an exception naming the field or method when an id is missing from source,
   * so a mismatched layout is caught at binding time.
   */
  public SetCardActivity_ViewBinding(final SetCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", FontTextView.class);
    viewTvUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", FontTextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_delete_card, "method 'onViewClicked'");
    viewBtDeleteCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_name, "method 'onViewClicked'");
    viewBtUpdateName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Valid only once: the first call nulls target, so a second throws IllegalStateException.
   * Clearing the listeners drops the views' references to the activity.
   */
  @Override
  public void unbind() {
    SetCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.titleBarText = null;
    target.tvMore = null;
    target.rlTitleBar = null;

    viewTvUser.setOnClickListener(null);
    viewTvUser = null;
    viewBtDeleteCard.setOnClickListener(null);
    viewBtDeleteCard = null;
    viewBtUpdateName.setOnClickListener(null);
    viewBtUpdateName = null;
  }
}
