/*
 * Stand-in for com.bratemex.res.UiStrings (not in the tree): the texts of the library's views,
 * read by com.bratemex.ui.DatePicker.
 */
package com.bratemex.res;

public final class UiStrings {

    public static final class string {
        public static final String use_now = "Now";
    }
}
