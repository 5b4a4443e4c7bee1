package com.elrorel.sunshinelibrary.listener;

/** Told which item of a list or dialog was chosen; o is the list or dialog. */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
