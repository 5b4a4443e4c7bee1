/*
 * Binds the views of UserActivity's layout and wires their clicks. Each view is found in the
 * source by resource id and cast into the matching field of the target activity. Seven of them
 * also get a debouncing click listener that calls the target's handler method. The returned
 * unbinder keeps its own reference to each of those seven views so it can detach the listeners
 * when the target's fields are cleared. titleBarText has no listener, so only its field is set and
 * later nulled. Unbinding works once; a second call throws.
 */
package com.renvetix.y.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class UserActivity$$ViewBinder<T extends UserActivity> implements ViewBinder<T> {
@Override
public Unbinder bind(final Finder finder, final T target, Object source) {
  // The unbinder is created first so that each clickable view can be recorded on it as soon as it
  // is found.
  UserActivityUnbinder<T> unbinder = createUnbinder(target);

  View view;
  // The description string names both the field and the click method, and the finder uses it when
  // it reports a missing view.
  view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
  target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
  // The unbinder keeps its own reference because releaseViews nulls the target's field, and it
  // still needs the view to remove the listener.
  unbinder.tvUserView = view;
  // The debouncing listener keeps a quick second tap from running setTvUser again before the first
  // tap has been handled.
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.setTvUser();
    }
  });
  // titleBarText is looked up and cast in one expression: it has no click method, so neither the
  // local view nor the unbinder needs it.
  target.titleBarText = finder.castView(finder.findRequiredView(source, R.id.title_bar_text, "field 'titleBarText'"), R.id.title_bar_text, "field 'titleBarText'");
  view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'setTvMore'");
  target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
  unbinder.tvMoreView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.setTvMore();
    }
  });
  view = finder.findRequiredView(source, R.id.bt_user, "field 'btUser' and method 'setBtUser'");
  target.btUser = finder.castView(view, R.id.bt_user, "field 'btUser'");
  unbinder.btUserView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.setBtUser();
    }
  });
  view = finder.findRequiredView(source, R.id.bt_device, "field 'btDevice' and method 'setBtDevice'");
  target.btDevice = finder.castView(view, R.id.bt_device, "field 'btDevice'");
  unbinder.btDeviceView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.setBtDevice();
    }
  });
  view = finder.findRequiredView(source, R.id.bt_friend, "field 'btFriend' and method 'setBtFriend'");
  target.btFriend = finder.castView(view, R.id.bt_friend, "field 'btFriend'");
  unbinder.btFriendView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.setBtFriend();
    }
  });
  view = finder.findRequiredView(source, R.id.bt_log, "field 'btLog' and method 'setBtLog'");
  target.btLog = finder.castView(view, R.id.bt_log, "field 'btLog'");
  unbinder.btLogView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.setBtLog();
    }
  });
  view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'setIvUserHead'");
  target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
  unbinder.ivUserHeadView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.setIvUserHead();
    }
  });
  // The caller must keep this unbinder and call unbind once, after which every bound field of the
  // target is null again.
  return unbinder;
}

/**
 * This factory is protected, so a subclass binder can return its own unbinder subclass while bind
 * stays the same.
 */
protected UserActivityUnbinder<T> createUnbinder(T target) {
  return new UserActivityUnbinder<T>(target);
}

protected static class UserActivityUnbinder<T extends UserActivity> implements Unbinder {
  private T target;

  View tvUserView;
  View tvMoreView;
  View btUserView;
  View btDeviceView;
  View btFriendView;
  View btLogView;
  View ivUserHeadView;

  protected UserActivityUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    // target also serves as the "still bound" flag: it is non-null from construction until the
    // first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    releaseViews(target);
    target = null;
  }

  /**
   * For each clickable view the listener is removed through the stored reference, and then the
   * field is nulled. This covers all seven listeners set in bind and all eight fields, including
   * titleBarText.
   */
  protected void releaseViews(T target) {
    tvUserView.setOnClickListener(null);
    target.tvUser = null;
    target.titleBarText = null;
    tvMoreView.setOnClickListener(null);
    target.tvMore = null;
    btUserView.setOnClickListener(null);
    target.btUser = null;
    btDeviceView.setOnClickListener(null);
    target.btDevice = null;
    btFriendView.setOnClickListener(null);
    target.btFriend = null;
    btLogView.setOnClickListener(null);
    target.btLog = null;
    ivUserHeadView.setOnClickListener(null);
    target.ivUserHead = null;
  }
}
}
