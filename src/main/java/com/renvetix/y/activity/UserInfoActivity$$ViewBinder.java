/*
 * Binds the views of UserInfoActivity's layout into the activity's fields. Six views are found by
 * id and cast. Only the back and submit views get debouncing click listeners, which call setTvUser
 * and setTvMore. The title and the three edit fields are only assigned. The unbinder keeps the two
 * clickable views so it can remove their listeners, then nulls all six fields. Unbinding works
 * once.
 */
package com.renvetix.y.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
@Override
public Unbinder bind(final Finder finder, final T target, Object source) {
  // The unbinder is created first so that the two clickable views can be stored on it as they are
  // bound.
  UserInfoActivityUnbinder<T> unbinder = createUnbinder(target);

  View view;
  view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
  target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
  // Only the clickable views are kept on the unbinder, because only their listeners need removing
  // later.
  unbinder.tvUserView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View p0) {
      target.setTvUser();
    }
  });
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
  // The three edit fields are bound with no click method, so they have no listener and no unbinder
  // reference.
  target.tvNickName = finder.castView(finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'"), R.id.tv_nick_name, "field 'tvNickName'");
  target.tvMz = finder.castView(finder.findRequiredView(source, R.id.tv_mz, "field 'tvMz'"), R.id.tv_mz, "field 'tvMz'");
  target.tvUserCard = finder.castView(finder.findRequiredView(source, R.id.tv_user_card, "field 'tvUserCard'"), R.id.tv_user_card, "field 'tvUserCard'");
  return unbinder;
}

protected UserInfoActivityUnbinder<T> createUnbinder(T target) {
  return new UserInfoActivityUnbinder<T>(target);
}

protected static class UserInfoActivityUnbinder<T extends UserInfoActivity> implements Unbinder {
  private T target;

  View tvUserView;
  View tvMoreView;

  protected UserInfoActivityUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    // target being null means unbind already ran, so a repeat call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    releaseViews(target);
    target = null;
  }

  /**
   * Both stored listeners are removed and all six fields bound in bind are set to null.
   */
  protected void releaseViews(T target) {
    tvUserView.setOnClickListener(null);
    target.tvUser = null;
    target.titleBarText = null;
    tvMoreView.setOnClickListener(null);
    target.tvMore = null;
    target.tvNickName = null;
    target.tvMz = null;
    target.tvUserCard = null;
  }
}
}
