/*
 * Binds UserInfoActivity's views the ButterKnife way. The constructor looks up five views into the
 * activity's fields and attaches debouncing click listeners to img_user_head, tv_more and
 * btn_remark_update. unbind reverses every step, which allows exactly one unbind per binding.
 */
package com.renvetix.y.activity.user.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; this field being null is what marks a binding as already cleared.
   */
  private UserInfoActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewImgUserHead;

  private View viewTvMore;

  private View viewBtnRemarkUpdate;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.img_user_head_bg = Utils.findRequiredViewAsType(source, R.id.img_user_head_bg, "field 'img_user_head_bg'", ImageView.class);
    // The head view is both a field and a click source. Whichever setOnClickListener call runs
    // last on it, this one or the activity's own, decides which listener fires.
    view = Utils.findRequiredView(source, R.id.img_user_head, "field 'img_user_head' and method 'onClick'");
    target.img_user_head = Utils.castView(view, R.id.img_user_head, "field 'img_user_head'", ImageView.class);
    viewImgUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_nick_name = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txt_nick_name'", TextView.class);
    target.txt_account = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txt_account'", TextView.class);
    target.txt_remark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txt_remark'", TextView.class);
    // tv_more is bound only for its click, which calls unfriend, and is never stored as a field.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'unfriend'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unfriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remark_update, "method 'onClick'");
    viewBtnRemarkUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user_head_bg = null;
    target.img_user_head = null;
    target.txt_nick_name = null;
    target.txt_account = null;
    target.txt_remark = null;

    // Detaching the listeners drops their references to the activity, and nulling these views
    // completes the cleanup.
    viewImgUserHead.setOnClickListener(null);
    viewImgUserHead = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewBtnRemarkUpdate.setOnClickListener(null);
    viewBtnRemarkUpdate = null;
  }
}
