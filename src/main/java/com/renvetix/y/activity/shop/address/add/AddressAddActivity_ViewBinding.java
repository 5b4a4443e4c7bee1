/*
 * Binds AddressAddActivity's fields to its layout views and routes clicks on the region text and
 * the save button to the activity. unbind() undoes all of it, and it may be called only once.
 */
package com.renvetix.y.activity.shop.address.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.renvetix.y.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  private View viewTxtArea;

  private View viewBtnSave;

  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so the
    // layout must contain every bound id.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_area, "field 'txt_area' and method 'OnClick'");
    target.txt_area = Utils.castView(view, R.id.txt_area, "field 'txt_area'", TextView.class);
    // Keeps the view so that unbind can remove its listener after the activity field is cleared.
    viewTxtArea = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap opens the picker
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.swt_default = Utils.findRequiredViewAsType(source, R.id.swt_default, "field 'swt_default'", SwitchButton.class);
    target.layout_default = Utils.findRequiredViewAsType(source, R.id.layout_default, "field 'layout_default'", LinearLayout.class);
    // The save button has no activity field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onBtnSaveClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddressAddActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_phone = null;
    target.txt_area = null;
    target.txt_address = null;
    target.swt_default = null;
    target.layout_default = null;

    // Removing the listeners drops their references to the activity.
    viewTxtArea.setOnClickListener(null);
    viewTxtArea = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
