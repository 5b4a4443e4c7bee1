/*
 * Shows a floating menu as a full-size overlay inside a given parent view. Builder gathers the
 * position and the items; create builds the TipView and at once calls show. show turns the screen
 * point into a margin relative to the parent and adds the overlay. A tap on an item or on the
 * overlay calls remove, which takes the overlay out and then calls the listener's dismiss. Items
 * are reported by title and by index in the order they were added.
 */
package com.valtalia.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu that a long press on a row opens: a dark strip of items at the press point (screen
 * coordinates), laid over the given parent. A tap on an item reports it and closes the menu; a
 * tap beside it only closes it.
 */
public class TipView extends FrameLayout {

    /**
     * onItemClick runs before the menu is removed; dismiss runs on every removal, including the
     * one after an item is chosen.
     */
    public interface OnItemClickListener {
        void onItemClick(String name, int position);

        void dismiss();
    }

    public static class TipItem {
        private final String title;

        public TipItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Builder {
        private final Context context;
        private final ViewGroup parent;
        /**
         * x and y are screen coordinates; show converts them to offsets inside the parent.
         */
        private final int x;
        private final int y;
        private final List<TipItem> items = new ArrayList<>();
        private OnItemClickListener listener;

        public Builder(Context context, ViewGroup parent, int x, int y) {
            this.context = context;
            this.parent = parent;
            this.x = x;
            this.y = y;
        }

        public Builder addItem(TipItem item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the menu and shows it over the parent. */
        public TipView create() {
            TipView tipView = new TipView(context, parent, items, listener);
            tipView.show(x, y);
            return tipView;
        }
    }

    private final ViewGroup parent;
    private final OnItemClickListener listener;
    private final LinearLayout strip;

    /**
     * Only Builder.create makes a TipView, so each instance is shown as soon as it exists.
     */
    private TipView(Context context, ViewGroup parent, final List<TipItem> items, OnItemClickListener listener) {
        super(context);
        this.parent = parent;
        this.listener = listener;
        strip = new LinearLayout(context);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour whose alpha byte 0xE6 is 230 of 255, so the parent shows faintly through the
        // dark strip.
        background.setColor(0xE6333333);
        // Sizes are given in dp and multiplied by the display density: 6 dp is 18 pixels at
        // density 3.
        background.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        strip.setBackground(background);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i).getTitle());
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TipView.this.listener != null) {
                        // Title and index come from the list captured here, whose order matches
                        // the order of strip's children.
                        TipView.this.listener.onItemClick(items.get(position).getTitle(), position);
                    }
                    remove();
                }
            });
            strip.addView(item);
        }
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The overlay covers the whole parent and is clickable, so a tap beside the strip closes
        // the menu without reporting an item. The item views take their own taps first.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
    }

    private void show(int screenX, int screenY) {
        int[] origin = new int[2];
        parent.getLocationOnScreen(origin);
        // The cast holds because the constructor attached strip with FrameLayout.LayoutParams.
        LayoutParams params = (LayoutParams) strip.getLayoutParams();
        // The screen point minus the parent's screen origin gives the offset inside the parent. A
        // press at (300, 900) over a parent whose origin is (0, 200) puts the strip at left 300,
        // top 700. Points above or to the left of the parent clamp to 0.
        params.leftMargin = Math.max(0, screenX - origin[0]);
        params.topMargin = Math.max(0, screenY - origin[1]);
        // Matching the parent's size lets the overlay catch taps anywhere in it.
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void remove() {
        // The view is removed before dismiss is called, so the listener sees the menu already
        // gone.
        parent.removeView(this);
        if (listener != null) {
            listener.dismiss();
        }
    }
}
