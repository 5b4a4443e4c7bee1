/*
 * ButterKnife view binding for the PIN pad screen. The constructor finds each required view in
 * source, fills the five TextView fields of the activity, and attaches debouncing click listeners
 * that call into the activity. Clicks on the ten digit keys go to onViewClicked, and the cancel
 * and delete keys go to their own handlers. It keeps every clicked view so that unbind can detach
 * the listeners and drop all references when the screen is torn down.
 */
package com.renvetix.y.activity.lock.safe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class PasswordNumberActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose handlers are called; unbind sets it to null.
   */
  private PasswordNumberActivity target;

  /**
   * Each clickable view is held only so unbind can remove its listener later.
   */
  private View tvOneView;
  private View tvTwoView;
  private View tvThreeView;
  private View tvFourView;
  private View tvFiveView;
  private View tvSixView;
  private View tvSevenView;
  private View tvEightView;
  private View tvNineView;
  private View tvZeroView;
  private View cancelView;
  private View deleteView;

  public PasswordNumberActivity_ViewBinding(PasswordNumberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is not a TextView. The
    // quoted description names the field in that error.
    target.tvPwdFrist = Utils.findRequiredViewAsType(source, R.id.tv_pwd_frist, "field 'tvPwdFrist'", TextView.class);
    target.tvPwdSecond = Utils.findRequiredViewAsType(source, R.id.tv_pwd_second, "field 'tvPwdSecond'", TextView.class);
    target.tvPwdThird = Utils.findRequiredViewAsType(source, R.id.tv_pwd_third, "field 'tvPwdThird'", TextView.class);
    target.tvPwdFourth = Utils.findRequiredViewAsType(source, R.id.tv_pwd_fourth, "field 'tvPwdFourth'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // A single local variable is reused for each lookup in turn before it is stored in its own
    // field.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_one, "method 'onViewClicked'");
    tvOneView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its re-enable
    // post, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on because onViewClicked picks the digit from its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "method 'onViewClicked'");
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "method 'onViewClicked'");
    tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "method 'onViewClicked'");
    tvFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "method 'onViewClicked'");
    tvFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_six, "method 'onViewClicked'");
    tvSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seven, "method 'onViewClicked'");
    tvSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eight, "method 'onViewClicked'");
    tvEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nine, "method 'onViewClicked'");
    tvNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zero, "method 'onViewClicked'");
    tvZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel and delete call handlers that take no arguments, so the clicked view is not
    // forwarded.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onTvCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onTvDeleteClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvDeleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordNumberActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields releases its view references.
    target.tvPwdFrist = null;
    target.tvPwdSecond = null;
    target.tvPwdThird = null;
    target.tvPwdFourth = null;
    target.tvHint = null;

    // Removing each listener drops the anonymous listener's hold on the activity before the view
    // reference is cleared.
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    tvFourView.setOnClickListener(null);
    tvFourView = null;
    tvFiveView.setOnClickListener(null);
    tvFiveView = null;
    tvSixView.setOnClickListener(null);
    tvSixView = null;
    tvSevenView.setOnClickListener(null);
    tvSevenView = null;
    tvEightView.setOnClickListener(null);
    tvEightView = null;
    tvNineView.setOnClickListener(null);
    tvNineView = null;
    tvZeroView.setOnClickListener(null);
    tvZeroView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
