/*
 * Points ShopFragment's three view fields at the views with matching ids inside a given root view,
 * and sets them back to null on unbind. Each lookup is required, so the constructor throws if the
 * layout lacks one of these ids or holds a view of another type there.
 */
package com.renvetix.y.activity.shop;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.renvetix.y.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.banner_guide_content = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'banner_guide_content'", BGABanner.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // unbind works once only: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tab = null;
    target.view_pager = null;
    target.banner_guide_content = null;
  }
}
