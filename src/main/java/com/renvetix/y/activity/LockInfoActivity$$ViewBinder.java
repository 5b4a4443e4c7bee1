/*
 * Binds the views of LockInfoActivity's layout into its fields and wires six of them to click
 * handlers, returning an unbinder that undoes both. bind looks up each required view by id through
 * the Finder and casts it to the field's type. For each clickable view it also keeps the raw View
 * in the unbinder, so the listener can be removed after the activity's field is gone. The returned
 * ViewUnbinder holds the target until unbind is called once; a second call throws.
 */
package com.renvetix.y.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

/**
 * Works for any LockInfoActivity subtype T and writes the activity's fields directly, so those
 * fields cannot be private.
 */
public class LockInfoActivity$$ViewBinder<T extends com.renvetix.y.activity.LockInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can record each clickable view as it is
    // found; createUnbinder is protected so a subclass binder can return its own ViewUnbinder.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id instead of returning null; the description string
    // names both the field and the click method, so that failure points at the exact binding.
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    unbinder.tvUserView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps on the back icon reach setTvUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setTvUser();
      }
    });
    // Views with no click handler are found and cast in one expression and are not stored in the
    // unbinder, because unbinding them only needs the field set to null.
    target.titleBarText = finder.castView(finder.findRequiredView(source, R.id.title_bar_text, "field 'titleBarText'"), R.id.title_bar_text, "field 'titleBarText'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'setTvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    unbinder.tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setTvMore();
      }
    });
    target.tvLockStatus = finder.castView(finder.findRequiredView(source, R.id.tv_lock_status, "field 'tvLockStatus'"), R.id.tv_lock_status, "field 'tvLockStatus'");
    target.iconBattery = finder.castView(finder.findRequiredView(source, R.id.icon_battery, "field 'iconBattery'"), R.id.icon_battery, "field 'iconBattery'");
    target.tvBattery = finder.castView(finder.findRequiredView(source, R.id.tv_battery, "field 'tvBattery'"), R.id.tv_battery, "field 'tvBattery'");
    target.iconBluetooth = finder.castView(finder.findRequiredView(source, R.id.icon_bluetooth, "field 'iconBluetooth'"), R.id.icon_bluetooth, "field 'iconBluetooth'");
    target.tvBluetooth = finder.castView(finder.findRequiredView(source, R.id.tv_bluetooth, "field 'tvBluetooth'"), R.id.tv_bluetooth, "field 'tvBluetooth'");
    target.iconMode = finder.castView(finder.findRequiredView(source, R.id.icon_mode, "field 'iconMode'"), R.id.icon_mode, "field 'iconMode'");
    // The same lookup, cast, store and listen pattern as tv_user, here routing tv_mode clicks to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tvMode' and method 'onViewClicked'");
    target.tvMode = finder.castView(view, R.id.tv_mode, "field 'tvMode'");
    unbinder.tvModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_lock, "field 'tvOpenLock' and method 'setTvOpenLock'");
    target.tvOpenLock = finder.castView(view, R.id.tv_open_lock, "field 'tvOpenLock'");
    unbinder.tvOpenLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setTvOpenLock();
      }
    });
    target.rlOpenBg = finder.castView(finder.findRequiredView(source, R.id.rl_open_bg, "field 'rlOpenBg'"), R.id.rl_open_bg, "field 'rlOpenBg'");
    target.lockStatusBg = finder.castView(finder.findRequiredView(source, R.id.lock_status_bg, "field 'lockStatusBg'"), R.id.lock_status_bg, "field 'lockStatusBg'");
    view = finder.findRequiredView(source, R.id.tv_open_ble, "field 'tvOpenBle' and method 'onTvOpenBleClicked'");
    target.tvOpenBle = finder.castView(view, R.id.tv_open_ble, "field 'tvOpenBle'");
    unbinder.tvOpenBleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvOpenBleClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_gprs, "field 'tvOpenGprs' and method 'onTvOpenGprsClicked'");
    target.tvOpenGprs = finder.castView(view, R.id.tv_open_gprs, "field 'tvOpenGprs'");
    unbinder.tvOpenGprsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvOpenGprsClicked();
      }
    });
    target.tvTypeZhiwen = finder.castView(finder.findRequiredView(source, R.id.tv_type_zhiwen, "field 'tvTypeZhiwen'"), R.id.tv_type_zhiwen, "field 'tvTypeZhiwen'");
    target.tvTypeBle = finder.castView(finder.findRequiredView(source, R.id.tv_type_ble, "field 'tvTypeBle'"), R.id.tv_type_ble, "field 'tvTypeBle'");
    target.tvTypeNfc = finder.castView(finder.findRequiredView(source, R.id.tv_type_nfc, "field 'tvTypeNfc'"), R.id.tv_type_nfc, "field 'tvTypeNfc'");
    target.tvTypeAnjian = finder.castView(finder.findRequiredView(source, R.id.tv_type_anjian, "field 'tvTypeAnjian'"), R.id.tv_type_anjian, "field 'tvTypeAnjian'");
    target.tvTypeGprs = finder.castView(finder.findRequiredView(source, R.id.tv_type_gprs, "field 'tvTypeGprs'"), R.id.tv_type_gprs, "field 'tvTypeGprs'");
    // The caller keeps this unbinder and calls unbind when the views go away, which removes the
    // six listeners and clears every bound field.
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target and the six clickable views; keeping the views here lets unbind reach them
   * even after the target's fields have been nulled.
   */
  protected static class ViewUnbinder<T extends com.renvetix.y.activity.LockInfoActivity> implements Unbinder {
    private T target;

    View tvUserView;

    View tvMoreView;

    View tvModeView;

    View tvOpenLockView;

    View tvOpenBleView;

    View tvOpenGprsView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null below once unbinding finishes, so a second unbind fails here instead
      // of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Listeners are removed through the stored View references, and each field is nulled right
     * after, so the activity keeps no reference to its views. Only unbind calls this, always with
     * a non-null target.
     */
    protected void unbindViews(T target) {
      tvUserView.setOnClickListener(null);
      target.tvUser = null;
      target.titleBarText = null;
      tvMoreView.setOnClickListener(null);
      target.tvMore = null;
      target.tvLockStatus = null;
      target.iconBattery = null;
      target.tvBattery = null;
      target.iconBluetooth = null;
      target.tvBluetooth = null;
      target.iconMode = null;
      tvModeView.setOnClickListener(null);
      target.tvMode = null;
      tvOpenLockView.setOnClickListener(null);
      target.tvOpenLock = null;
      target.rlOpenBg = null;
      target.lockStatusBg = null;
      tvOpenBleView.setOnClickListener(null);
      target.tvOpenBle = null;
      tvOpenGprsView.setOnClickListener(null);
      target.tvOpenGprs = null;
      target.tvTypeZhiwen = null;
      target.tvTypeBle = null;
      target.tvTypeNfc = null;
      target.tvTypeAnjian = null;
      target.tvTypeGprs = null;
    }
  }
}
