/*
 * Connects MainActivity's three view fields to views in its layout by id and clears them again.
 * The constructor looks each one up as the required type, so a missing or mismatched view fails at
 * bind time; unbind nulls the fields and may be called only once.
 */
package com.renvetix.y.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.valtalia.library.widget.NestRadioGroup;
import com.valtalia.library.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder
{
  private MainActivity target;
  
  public MainActivity_ViewBinding(MainActivity paramMainActivity, View paramView)
  {
    this.target = paramMainActivity;
    paramMainActivity.mainViewpager = Utils.findRequiredViewAsType(paramView, R.id.main_viewpager, "field 'mainViewpager'", NoScrollViewPager.class);
    paramMainActivity.rg_main_menu = Utils.findRequiredViewAsType(paramView, R.id.rg_main_menu, "field 'rg_main_menu'", NestRadioGroup.class);
    paramMainActivity.img_message_has_new = Utils.findRequiredViewAsType(paramView, R.id.img_message_has_new, "field 'img_message_has_new'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    MainActivity localMainActivity = this.target;
    // A second unbind finds target already null and throws.
    if (localMainActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localMainActivity.mainViewpager = null;
    localMainActivity.rg_main_menu = null;
    localMainActivity.img_message_has_new = null;
  }
}
