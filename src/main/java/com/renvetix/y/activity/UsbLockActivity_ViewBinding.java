/*
 * Connects UsbLockActivity's info, back icon, title and result views to its fields by ID. It also
 * routes clicks on the back icon and four buttons to the matching handler methods. unbind clears
 * the fields and the stored view references. Each lookup fails with an exception if the layout
 * does not have the ID, or if the view has the wrong type.
 */
package com.renvetix.y.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;
import com.renvetix.y.utils.FontTextView;

public class UsbLockActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a later unbind then throws.
   */
  private UsbLockActivity target;

  private View userViewRef;
  private View buttonViewRef;
  private View button3ViewRef;
  private View button2ViewRef;
  private View button4ViewRef;

  public UsbLockActivity_ViewBinding(final UsbLockActivity target, View source) {
    this.target = target;

    View view;
    // The info view is only stored; it has no click handler, so no reference is kept for it.
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", FontTextView.class);
    userViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleBarText'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    // These four buttons have no field in the activity, so only the view reference needed to
    // detach the click listener is kept.
    view = Utils.findRequiredView(source, R.id.button, "method 'onButtonClicked'");
    buttonViewRef = view;
    // Debouncing drops a repeated click that comes before the previous one has been let through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onButton3Clicked'");
    button3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onButton2Clicked'");
    button2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "method 'onButton4Clicked'");
    button4ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton4Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    UsbLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four view fields are cleared; the buttons have no activity fields.
    target.info = null;
    target.tvUser = null;
    target.titleBarText = null;
    target.tvResult = null;

    // Detaching each listener frees the reference it holds to the activity.
    userViewRef.setOnClickListener(null);
    userViewRef = null;
    buttonViewRef.setOnClickListener(null);
    buttonViewRef = null;
    button3ViewRef.setOnClickListener(null);
    button3ViewRef = null;
    button2ViewRef.setOnClickListener(null);
    button2ViewRef = null;
    button4ViewRef.setOnClickListener(null);
    button4ViewRef = null;
  }
}
