/*
 * Wires the views of FriendAuthListActivity's layout into its fields and routes clicks on the back
 * and more icons to setTvUser and setTvMore. bind looks up each required view and casts it into
 * the target field. For the clickable views it also keeps the view in the FriendAuthUnbinder, so
 * unbind can later detach their listeners and null every field bind set.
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

public class FriendAuthListActivity$$ViewBinder<T extends FriendAuthListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FriendAuthUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    unbinder.tvUserView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps reaches setTvUser
    // once.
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
    view = finder.findRequiredView(source, R.id.ry_view, "field 'ryView'");
    target.ryView = finder.castView(view, R.id.ry_view, "field 'ryView'");
    view = finder.findRequiredView(source, R.id.tv_no_tips, "field 'tvNoTips'");
    target.tvNoTips = finder.castView(view, R.id.tv_no_tips, "field 'tvNoTips'");
    return unbinder;
  }

  protected FriendAuthUnbinder<T> createUnbinder(T target) {
    return new FriendAuthUnbinder<T>(target);
  }

  protected static class FriendAuthUnbinder<T extends FriendAuthListActivity> implements Unbinder {
    private T target;

    View tvUserView;

    View tvMoreView;

    protected FriendAuthUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared below after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Listeners are removed through the stored views because the target fields are nulled in this
     * same pass.
     */
    protected void unbindViews(T target) {
      tvUserView.setOnClickListener(null);
      target.tvUser = null;
      target.titleBarText = null;
      tvMoreView.setOnClickListener(null);
      target.tvMore = null;
      target.ryView = null;
      target.tvNoTips = null;
    }
  }
}
