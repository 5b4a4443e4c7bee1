/*
 * Wires FriendListActivity's views for ButterKnife. bind finds each required view in the source
 * and casts it into the matching target field. For the three clickable views it also attaches a
 * debouncing listener that calls the target's handler. Those three views are kept in the returned
 * unbinder, so unbind can detach their listeners and then null every bound field. unbind can only
 * follow bind, and only once per binding.
 */
package com.renvetix.y.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class FriendListActivity$$ViewBinder<T extends FriendListActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found. createUnbinder is the hook a subclass can override to supply its own unbinder.
    FriendListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // both the field and the click method that depend on this view, so the failure identifies what
    // needed it.
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    unbinder.tvUserView = view;
    // The debouncing listener filters rapid repeat taps before they reach the target, so one tap
    // leads to one setTvUser call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvUser();
      }
    });
    // titleBarText and ryView get no listener, so the unbinder keeps no reference to them.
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
    target.ryView = finder.castView(finder.findRequiredView(source, R.id.ry_view, "field 'ryView'"), R.id.ry_view, "field 'ryView'");
    view = finder.findRequiredView(source, R.id.tv_no_friend, "field 'tvNoFriend' and method 'onViewClicked'");
    target.tvNoFriend = finder.castView(view, R.id.tv_no_friend, "field 'tvNoFriend'");
    unbinder.tvNoFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected FriendListUnbinder<T> createUnbinder(T target) {
    return new FriendListUnbinder<>(target);
  }

  /**
   * The target field doubles as the bound/unbound state: it is non-null while bound and null after
   * unbind.
   */
  protected static class FriendListUnbinder<T extends FriendListActivity> implements Unbinder {
    private T target;

    View tvUserView;

    View tvMoreView;

    View tvNoFriendView;

    protected FriendListUnbinder(T target) {
      this.target = target;
    }

    /**
     * Uses the views saved at bind time to drop each click listener, then nulls every field that
     * bind set on the target.
     */
    protected void clearFields(T target) {
      tvUserView.setOnClickListener(null);
      target.tvUser = null;
      target.titleBarText = null;
      tvMoreView.setOnClickListener(null);
      target.tvMore = null;
      target.ryView = null;
      tvNoFriendView.setOnClickListener(null);
      target.tvNoFriend = null;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
