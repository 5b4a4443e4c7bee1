/*
 * Looks up each required view of CardSettingActivity by ID and stores it in the matching field. It
 * also routes clicks on the back icon and the write, bind and upload buttons to the activity's
 * handlers. unbind undoes every step once.
 */
package com.renvetix.y.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class CardSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CardSettingActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener after the activity's own fields
   * are cleared.
   */
  private View userViewRef;
  private View writeViewRef;
  private View bindViewRef;
  private View uploadViewRef;

  public CardSettingActivity_ViewBinding(final CardSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout, using the description string
    // in its message. castView throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", FontTextView.class);
    userViewRef = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // let through, so one tap cannot close or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvUser();
      }
    });
    // These views have no click handler, so they are assigned directly and no separate reference
    // is kept.
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", FontTextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_write, "field 'btWrite' and method 'wirteCard'");
    target.btWrite = Utils.castView(view, R.id.bt_write, "field 'btWrite'", Button.class);
    writeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wirteCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'btBind' and method 'bindCard'");
    target.btBind = Utils.castView(view, R.id.bt_bind, "field 'btBind'", Button.class);
    bindViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_upload, "field 'btUpload' and method 'upload'");
    target.btUpload = Utils.castView(view, R.id.bt_upload, "field 'btUpload'", Button.class);
    uploadViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
  }

  @Override
  public void unbind() {
    CardSettingActivity target = this.target;
    // Calling unbind a second time throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.titleBarText = null;
    target.tvMore = null;
    target.rlTitleBar = null;
    target.tvContent = null;
    target.btWrite = null;
    target.btBind = null;
    target.btUpload = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it in memory.
    userViewRef.setOnClickListener(null);
    userViewRef = null;
    writeViewRef.setOnClickListener(null);
    writeViewRef = null;
    bindViewRef.setOnClickListener(null);
    bindViewRef = null;
    uploadViewRef.setOnClickListener(null);
    uploadViewRef = null;
  }
}
