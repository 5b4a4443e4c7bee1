/*
 * Wires FriendRequstActivity's views for ButterKnife. bind casts each required view into the
 * target's field. Only the back view gets a debouncing listener, which calls setTvUser. That one
 * view is kept in the unbinder, so unbind can detach its listener before nulling all five fields;
 * a second unbind throws.
 */
package com.renvetix.y.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.view.ItemRemoveRecyclerView;

public class FriendRequstActivity$$ViewBinder<T extends FriendRequstActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    FriendRequstUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and setTvUser, so a missing tv_user is reported against
    // both.
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    unbinder.tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvUser();
      }
    });
    target.titleBarText = finder.castView(finder.findRequiredView(source, R.id.title_bar_text, "field 'titleBarText'"), R.id.title_bar_text, "field 'titleBarText'");
    // tvMore, recyclerView and tvNoRequst are assigned without listeners, so the unbinder keeps no
    // reference to them.
    target.tvMore = finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
    // The ry_view id fills the field named recyclerView, and the cast must produce the field's
    // ItemRemoveRecyclerView type.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.ry_view, "field 'recyclerView'"), R.id.ry_view, "field 'recyclerView'");
    target.tvNoRequst = finder.castView(finder.findRequiredView(source, R.id.tv_no_requst, "field 'tvNoRequst'"), R.id.tv_no_requst, "field 'tvNoRequst'");
    return unbinder;
  }

  protected FriendRequstUnbinder<T> createUnbinder(T target) {
    return new FriendRequstUnbinder<>(target);
  }

  /**
   * target doubles as the state flag: it is non-null while bound and null after unbind.
   */
  protected static class FriendRequstUnbinder<T extends FriendRequstActivity> implements Unbinder {
    private T target;

    View tvUserView;

    protected FriendRequstUnbinder(T target) {
      this.target = target;
    }

    /**
     * Detaches the click listener from the saved view first, so the view no longer calls into the
     * activity, and then clears the fields.
     */
    protected void clearFields(T target) {
      tvUserView.setOnClickListener(null);
      target.tvUser = null;
      target.titleBarText = null;
      target.tvMore = null;
      target.recyclerView = null;
      target.tvNoRequst = null;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
