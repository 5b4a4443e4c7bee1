/*
 * Binds txt_info to the required view under the given root and clears it in unbind, which throws
 * IllegalStateException if called a second time.
 */
package com.renvetix.y.activity.lock.nfc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class NFCAddActivity_ViewBinding implements Unbinder {
    private NFCAddActivity target;

    public NFCAddActivity_ViewBinding(NFCAddActivity target, View source) {
        this.target = target;

        target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
    }

    @Override
    public void unbind() {
        NFCAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_info = null;
    }
}
