/*
 * Binds LockSettingActivity's fields to views in its layout and sends clicks on seven of those
 * views to the activity's handler methods. bind fills every field, keeps each clicked view in a
 * ViewUnbinder and returns that unbinder. Calling unbind on it later detaches those listeners and
 * nulls the fields again. Each unbinder can be used once: a second unbind throws
 * IllegalStateException.
 */
package com.renvetix.y.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

/**
 * The type parameter lets a subclass of LockSettingActivity be bound through the same lookups,
 * since only package-visible fields declared on LockSettingActivity are written.
 */
public class LockSettingActivity$$ViewBinder<T extends LockSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is absent from source, and castView throws when the view
    // has the wrong class. The quoted description names the field, and the method if any, in that
    // error. A failure stops bind partway, so fields assigned before it stay set.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every clickable entry so one reference feeds the field, the unbinder slot and the
    // listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = (FontTextView) finder.castView(view, R.id.tv_user, "field 'tvUser'");
    // Stored so unbindViews can clear the listener without finding the view again.
    unbinder.tvUserView = view;
    // ButterKnife's debouncing listener ignores further clicks from any bound view until its
    // posted reset runs, so a double tap calls setTvUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvUser();
      }
    });
    // Display-only views are found and cast in one expression and get no unbinder slot, because
    // there is no listener to detach.
    target.titleBarText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_bar_text, "field 'titleBarText'"), R.id.title_bar_text, "field 'titleBarText'");
    target.tvDeviceName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'"), R.id.tv_device_name, "field 'tvDeviceName'");
    target.tvDeviceMac = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_device_mac, "field 'tvDeviceMac'"), R.id.tv_device_mac, "field 'tvDeviceMac'");
    target.bgTypeAnniu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bg_type_anniu, "field 'bgTypeAnniu'"), R.id.bg_type_anniu, "field 'bgTypeAnniu'");
    target.tvTypeAnniu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_anniu, "field 'tvTypeAnniu'"), R.id.tv_type_anniu, "field 'tvTypeAnniu'");
    target.bgTypeZhiwen = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bg_type_zhiwen, "field 'bgTypeZhiwen'"), R.id.bg_type_zhiwen, "field 'bgTypeZhiwen'");
    target.tvTypeZhiwen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_zhiwen, "field 'tvTypeZhiwen'"), R.id.tv_type_zhiwen, "field 'tvTypeZhiwen'");
    target.bgTypePwd = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bg_type_pwd, "field 'bgTypePwd'"), R.id.bg_type_pwd, "field 'bgTypePwd'");
    target.tvTypePwd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_pwd, "field 'tvTypePwd'"), R.id.tv_type_pwd, "field 'tvTypePwd'");
    target.ivDeviceHead = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_device_head, "field 'ivDeviceHead'"), R.id.iv_device_head, "field 'ivDeviceHead'");
    target.tvDevice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_device, "field 'tvDevice'"), R.id.tv_device, "field 'tvDevice'");
    target.tvOpenType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_open_type, "field 'tvOpenType'"), R.id.tv_open_type, "field 'tvOpenType'");
    // The three type rows map to onRlTypeAnniuClicked, onRlTypeZhiwenClicked and
    // onRlTypePwdClicked, which set pendingOpenType to 0, 1 and 2 respectively.
    view = (View) finder.findRequiredView(source, R.id.rl_type_anniu, "field 'rlTypeAnniu' and method 'onRlTypeAnniuClicked'");
    target.rlTypeAnniu = (RelativeLayout) finder.castView(view, R.id.rl_type_anniu, "field 'rlTypeAnniu'");
    unbinder.rlTypeAnniuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTypeAnniuClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_type_zhiwen, "field 'rlTypeZhiwen' and method 'onRlTypeZhiwenClicked'");
    target.rlTypeZhiwen = (RelativeLayout) finder.castView(view, R.id.rl_type_zhiwen, "field 'rlTypeZhiwen'");
    unbinder.rlTypeZhiwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTypeZhiwenClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_type_pwd, "field 'rlTypePwd' and method 'onRlTypePwdClicked'");
    target.rlTypePwd = (RelativeLayout) finder.castView(view, R.id.rl_type_pwd, "field 'rlTypePwd'");
    unbinder.rlTypePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTypePwdClicked();
      }
    });
    // The fingerprint entry calls onViewClicked, which requires a BLE connection before opening
    // the fingerprint list.
    view = (View) finder.findRequiredView(source, R.id.tv_enter_fingerprint, "field 'tvEnterFingerprint' and method 'onViewClicked'");
    target.tvEnterFingerprint = (TextView) finder.castView(view, R.id.tv_enter_fingerprint, "field 'tvEnterFingerprint'");
    unbinder.tvEnterFingerprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ftIconLock = (FontTextView) finder.castView((View) finder.findRequiredView(source, R.id.ft_icon_lock, "field 'ftIconLock'"), R.id.ft_icon_lock, "field 'ftIconLock'");
    target.tvMore = (FontTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
    target.rlTitleBar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'"), R.id.rl_title_bar, "field 'rlTitleBar'");
    // The rename and change-password entries are wired like the rows above; the activity hides
    // both for admin users but they are still bound.
    view = (View) finder.findRequiredView(source, R.id.tv_change_name, "field 'tvChangeName' and method 'onTvChangeNameClicked'");
    target.tvChangeName = (TextView) finder.castView(view, R.id.tv_change_name, "field 'tvChangeName'");
    unbinder.tvChangeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChangeNameClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'onTvChangePwdClicked'");
    target.tvChangePwd = (TextView) finder.castView(view, R.id.tv_change_pwd, "field 'tvChangePwd'");
    unbinder.tvChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvChangePwdClicked();
      }
    });
    target.tvAdminAccount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_admin_account, "field 'tvAdminAccount'"), R.id.tv_admin_account, "field 'tvAdminAccount'");
    target.llAdmin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_admin, "field 'llAdmin'"), R.id.ll_admin, "field 'llAdmin'");
    // The separators are declared as plain View, so no castView is needed.
    target.viewLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine2 = (View) finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine3 = (View) finder.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.tvDeviceVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_device_version, "field 'tvDeviceVersion'"), R.id.tv_device_version, "field 'tvDeviceVersion'");
    // The caller keeps this object and must call unbind once to release the activity.
    return unbinder;
  }

  /**
   * Overridable hook for the unbinder instance; bind writes the clicked views into whatever object
   * this returns.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the target and the seven clicked views between bind and unbind.
   */
  protected static class ViewUnbinder<T extends LockSettingActivity> implements Unbinder {
    /**
     * Non-null until unbind runs; unbind also uses it as its already-unbound flag.
     */
    private T target;

    /**
     * Package-private so bind, in the enclosing class, can assign these slots directly.
     */
    View tvUserView;

    View rlTypeAnniuView;

    View rlTypeZhiwenView;

    View rlTypePwdView;

    View tvEnterFingerprintView;

    View tvChangeNameView;

    View tvChangePwdView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Each listener is detached before its field is nulled, so the clicked views no longer hold
     * the anonymous listeners that capture target.
     */
    protected void unbindViews(T target) {
      tvUserView.setOnClickListener(null);
      target.tvUser = null;
      target.titleBarText = null;
      target.tvDeviceName = null;
      target.tvDeviceMac = null;
      target.bgTypeAnniu = null;
      target.tvTypeAnniu = null;
      target.bgTypeZhiwen = null;
      target.tvTypeZhiwen = null;
      target.bgTypePwd = null;
      target.tvTypePwd = null;
      target.ivDeviceHead = null;
      target.tvDevice = null;
      target.tvOpenType = null;
      rlTypeAnniuView.setOnClickListener(null);
      target.rlTypeAnniu = null;
      rlTypeZhiwenView.setOnClickListener(null);
      target.rlTypeZhiwen = null;
      rlTypePwdView.setOnClickListener(null);
      target.rlTypePwd = null;
      tvEnterFingerprintView.setOnClickListener(null);
      target.tvEnterFingerprint = null;
      target.ftIconLock = null;
      target.tvMore = null;
      target.rlTitleBar = null;
      tvChangeNameView.setOnClickListener(null);
      target.tvChangeName = null;
      tvChangePwdView.setOnClickListener(null);
      target.tvChangePwd = null;
      target.tvAdminAccount = null;
      target.llAdmin = null;
      target.viewLine = null;
      target.viewLine2 = null;
      target.viewLine3 = null;
      target.tvDeviceVersion = null;
    }

    @Override
    public final void unbind() {
      // A second call throws here rather than running unbindViews again on already-null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference keeps a retained unbinder from holding the activity.
      this.target = null;
    }
  }
}
