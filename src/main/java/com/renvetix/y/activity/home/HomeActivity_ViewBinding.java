/*
 * Connects the activity_home views to HomeActivity: the constructor looks up each required view in
 * source, casts it into the activity's field and installs a debouncing click listener that calls
 * the matching handler. unbind reverses this, clearing fields and listeners, and may run only
 * once. Both tv_more and btn_add_lock call setTvMore, while fab_menu and btn_add_lock are held
 * only for their listeners, not as activity fields.
 */
package com.renvetix.y.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Views are kept here so unbind can remove their listeners.
   */
  private View tvUserView;
  private View tvMoreView;
  private View btnSearchView;
  private View tvNotFontView;
  private View fabMenuView;
  private View btnAddLockView;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error ButterKnife raises when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'setTvUser'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", ImageView.class);
    tvUserView = view;
    // ButterKnife's debouncing listener ignores quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvUser();
      }
    });
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'setTvMore'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", ImageView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvMore();
      }
    });
    target.ryView = Utils.findRequiredViewAsType(source, R.id.ry_view, "field 'ryView'", RecyclerView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'toSearch'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", RelativeLayout.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_not_font, "field 'tvNotFont' and method 'setTvNotFont'");
    target.tvNotFont = Utils.castView(view, R.id.tv_not_font, "field 'tvNotFont'", TextView.class);
    tvNotFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvNotFont();
      }
    });
    // fab_menu has no activity field; the clicked view is passed to showMenu.
    view = Utils.findRequiredView(source, R.id.fab_menu, "method 'showMenu'");
    fabMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu(p0);
      }
    });
    // Shares setTvMore with tv_more, so both start the add-lock scan.
    view = Utils.findRequiredView(source, R.id.btn_add_lock, "method 'setTvMore'");
    btnAddLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvMore();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.titleBarText = null;
    target.tvMore = null;
    target.ryView = null;
    target.layout_empty = null;
    target.btn_search = null;
    target.layout_bg = null;
    target.tvNotFont = null;

    // Removing listeners stops the views from keeping a reference to the activity.
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    tvNotFontView.setOnClickListener(null);
    tvNotFontView = null;
    fabMenuView.setOnClickListener(null);
    fabMenuView = null;
    btnAddLockView.setOnClickListener(null);
    btnAddLockView = null;
  }
}
