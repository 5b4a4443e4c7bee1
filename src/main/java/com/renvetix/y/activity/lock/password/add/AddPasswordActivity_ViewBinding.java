/*
 * Connects AddPasswordActivity's annotated fields to views found in the source view, routes clicks
 * to its handlers, and undoes all of this in unbind. The minus and plus buttons both call
 * numberChange with the clicked view, which tells them apart by id. The time buttons call
 * setStartTime and setEndTime, and save calls onSaveClick. The add and save buttons have no
 * activity fields, so their views are kept here only to clear their listeners later.
 */
package com.renvetix.y.activity.lock.password.add;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class AddPasswordActivity_ViewBinding implements Unbinder {
  private AddPasswordActivity target;

  private View subView;

  private View startTimeView;

  private View endTimeView;

  private View addView;

  private View saveView;

  public AddPasswordActivity_ViewBinding(final AddPasswordActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw with the quoted description when an id is missing from the layout, so a
    // layout change fails at bind time instead of leaving a null field.
    target.txt_password = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txt_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btn_sub' and method 'numberChange'");
    target.btn_sub = Utils.castView(view, R.id.btn_sub, "field 'btn_sub'", TextView.class);
    subView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap cannot
    // step the count twice or open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numberChange(p0);
      }
    });
    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
    target.txt_end_time = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txt_end_time'", TextView.class);
    target.txt_start_time = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txt_start_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_time, "field 'btn_start_time' and method 'setStartTime'");
    target.btn_start_time = Utils.castView(view, R.id.btn_start_time, "field 'btn_start_time'", LinearLayout.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'btn_end_time' and method 'setEndTime'");
    target.btn_end_time = Utils.castView(view, R.id.btn_end_time, "field 'btn_end_time'", LinearLayout.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'numberChange'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numberChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddPasswordActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_password = null;
    target.btn_sub = null;
    target.txt_num = null;
    target.txt_end_time = null;
    target.txt_start_time = null;
    target.btn_start_time = null;
    target.btn_end_time = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners that capture it.
    subView.setOnClickListener(null);
    subView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    addView.setOnClickListener(null);
    addView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
