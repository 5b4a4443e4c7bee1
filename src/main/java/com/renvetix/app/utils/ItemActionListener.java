/*
 * Callbacks for a click, removal or change of the item at a list position.
 */
package com.renvetix.app.utils;

import android.view.View;

public interface ItemActionListener {
    void onItemClick(View view, int position);

    void onItemRemoved(int position);

    void onItemChanged(int position);
}
