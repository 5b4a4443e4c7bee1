/*
 * Wires HomeFragment's annotated fields and click handlers to the views of its layout. The
 * constructor finds each required view, casts it to the field's type and assigns it. It also
 * attaches debouncing click listeners: the search button calls toSearch, the help text calls
 * setTvNotFont, and both the more text and the add button call setTvMore. Each clickable view is
 * kept in its own field so that unbind can detach its listener. unbind clears the fields and
 * listeners, and throws if it is called a second time.
 */
package com.renvetix.ui.activity.home;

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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View view2131231311;

  private View view2131230789;

  private View view2131231321;

  private View view2131230828;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ryView = Utils.findRequiredViewAsType(source, R.id.ry_view, "field 'ryView'", RecyclerView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    // This view is both a bound field and a click target, so it is found once, then cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'toSearch'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", ImageView.class);
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    target.layout_bg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_not_font, "field 'tvNotFont' and method 'setTvNotFont'");
    target.tvNotFont = Utils.castView(view, R.id.tv_not_font, "field 'tvNotFont'", TextView.class);
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvNotFont();
      }
    });
    // The more text and the add button have no field of their own; only their click listeners are
    // attached, and both call setTvMore.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'setTvMore'");
    view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_lock, "method 'setTvMore'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvMore();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryView = null;
    target.layout_empty = null;
    target.btn_search = null;
    target.layout_bg = null;
    target.tvNotFont = null;

    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
  }
}
