/*
 * Fills the five view fields of a FriendInfoAdapter row holder from its item view and sets them
 * back to null on unbind. Every lookup here is optional, so an id that is absent from the view
 * leaves its field null instead of throwing. No click listeners are set in this binding; row
 * clicks are wired in the adapter's bind method.
 */
package com.renvetix.y.activity.friend.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvetix.y.R;

public class FriendInfoAdapter$HolderView_ViewBinding implements Unbinder {
    private FriendInfoAdapter.HolderView target;

    public FriendInfoAdapter$HolderView_ViewBinding(FriendInfoAdapter.HolderView target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null rather than failing when the id is not found, and it
        // still checks the type of a view that is found.
        target.item_content = Utils.findOptionalViewAsType(source, R.id.item_content, "field 'item_content'", LinearLayout.class);
        target.img_shop = Utils.findOptionalViewAsType(source, R.id.img_shop, "field 'img_shop'", ImageView.class);
        target.img_head = Utils.findOptionalViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        target.txt_title = Utils.findOptionalViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.txt_price = Utils.findOptionalViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    }

    @Override
    public void unbind() {
        FriendInfoAdapter.HolderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw at the check above.
        this.target = null;

        target.item_content = null;
        target.img_shop = null;
        target.img_head = null;
        target.txt_title = null;
        target.txt_price = null;
    }
}
