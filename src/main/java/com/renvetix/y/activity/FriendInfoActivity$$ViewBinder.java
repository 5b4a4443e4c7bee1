/*
 * Binds FriendInfoActivity's header, avatar, account text, top and bottom layouts and two buttons
 * to its fields, and connects clicks on back, more, bt_auth and bt_cz to the matching activity
 * methods. bind resolves each view in turn and keeps the four clickable ones in
 * FriendInfoUnbinder. unbind later clears those listeners and nulls every field bind set, after
 * which the unbinder refuses a second call.
 */
package com.renvetix.y.activity;

import android.view.View;
import android.widget.Button;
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

public class FriendInfoActivity$$ViewBinder<T extends FriendInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FriendInfoUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws if the layout lacks the id, so the layout must contain all nine
    // ids bound here.
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    unbinder.tvUserView = view;
    // The debouncing listener swallows taps fired in quick succession, so one burst reaches
    // setTvUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvUser();
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_text, "field 'titleBarText'");
    target.titleBarText = finder.castView(view, R.id.title_bar_text, "field 'titleBarText'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'setTvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    unbinder.tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvMore();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head_friend, "field 'ivHeadFriend'");
    target.ivHeadFriend = finder.castView(view, R.id.iv_head_friend, "field 'ivHeadFriend'");
    // bt_auth leads to setBtAuth and bt_cz to setBtCz, both through the same debounced pattern as
    // the header icons.
    view = finder.findRequiredView(source, R.id.bt_auth, "field 'btAuth' and method 'setBtAuth'");
    target.btAuth = finder.castView(view, R.id.bt_auth, "field 'btAuth'");
    unbinder.btAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtAuth();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_cz, "field 'btCz' and method 'setBtCz'");
    target.btCz = finder.castView(view, R.id.bt_cz, "field 'btCz'");
    unbinder.btCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtCz();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_friend, "field 'tvAccountFriend'");
    target.tvAccountFriend = finder.castView(view, R.id.tv_account_friend, "field 'tvAccountFriend'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    return unbinder;
  }

  protected FriendInfoUnbinder<T> createUnbinder(T target) {
    return new FriendInfoUnbinder<T>(target);
  }

  /**
   * Holds the target and the four views that received listeners; the views are kept because their
   * target fields are nulled while unbinding.
   */
  protected static class FriendInfoUnbinder<T extends FriendInfoActivity> implements Unbinder {
    private T target;

    View tvUserView;

    View tvMoreView;

    View btAuthView;

    View btCzView;

    protected FriendInfoUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target makes the unbinder single-use; a repeat call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Must cover every field set in bind, including the non-clickable ones, so the activity holds
     * no views after unbinding.
     */
    protected void unbindViews(T target) {
      tvUserView.setOnClickListener(null);
      target.tvUser = null;
      target.titleBarText = null;
      tvMoreView.setOnClickListener(null);
      target.tvMore = null;
      target.ivHeadFriend = null;
      btAuthView.setOnClickListener(null);
      target.btAuth = null;
      btCzView.setOnClickListener(null);
      target.btCz = null;
      target.tvAccountFriend = null;
      target.rlTop = null;
      target.llBottom = null;
    }
  }
}
