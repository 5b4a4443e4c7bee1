/*
 * ButterKnife binding for the search guide. It fills the next button and the content text on the
 * activity, and routes taps on next to setNext through a debouncing listener.
 */
package com.renvetix.y.activity.lock.serch;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class SearchTipsActivity_ViewBinding implements Unbinder {
  private SearchTipsActivity target;

  private View nextView;

  public SearchTipsActivity_ViewBinding(SearchTipsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'setNext'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNext();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. The first call clears both fields and detaches the listener from the
    // next button.
    SearchTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next = null;
    target.tvContent = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
