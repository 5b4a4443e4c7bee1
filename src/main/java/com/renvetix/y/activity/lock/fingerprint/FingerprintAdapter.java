/*
 * Shows fingerprint entries in a RecyclerView, one row per bean with its name. Long presses on a
 * row are reported to a listener together with a screen position for a menu. The holder records
 * where the touch went down, and the long-click handler turns that point into screen coordinates.
 * setFingerprints replaces the whole list and redraws it.
 */
package com.renvetix.y.activity.lock.fingerprint;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.bean.FingerprintBean;

import java.util.ArrayList;
import java.util.List;

public class FingerprintAdapter extends RecyclerView.Adapter<FingerprintAdapter.FingerprintViewHolder> {
    /**
     * Starts empty, so the list shows no rows until setFingerprints is called; a null list passed
     * in later would make getItemCount throw.
     */
    private List<FingerprintBean> fingerprints = new ArrayList<>();
    /**
     * Optional; while it is null, long presses are still consumed but nothing is reported.
     */
    private OnItemMenuListener longClickListener;

    @Override
    public FingerprintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its root layout params are lost; the holder
        // constructor sets match-parent width and wrap-content height to make up for it.
        View view = View.inflate(parent.getContext(), R.layout.item_fingerprint_list, null);
        return new FingerprintViewHolder(view);
    }

    public void setLongClickListener(OnItemMenuListener listener) {
        longClickListener = listener;
    }

    @Override
    public void onBindViewHolder(FingerprintViewHolder holder, int position) {
        holder.bind(fingerprints.get(position));
    }

    public void setFingerprints(List<FingerprintBean> fingerprints) {
        // Keeps the caller's list itself rather than a copy, so later edits to that list appear
        // after the next notify.
        this.fingerprints = fingerprints;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return fingerprints.size();
    }

    class FingerprintViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        LinearLayout itemLayout;
        /**
         * Pixel offsets inside itemLayout from the last ACTION_DOWN, truncated to int.
         */
        int touchX;
        int touchY;

        public FingerprintViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.layout_item);
            nameView = (TextView) view.findViewById(R.id.txt_name);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // remember where the press started so the menu can be shown there
            itemLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchX = (int) event.getX();
                        touchY = (int) event.getY();
                    }
                    // Returning false lets the view keep handling the event, so long-press
                    // detection still fires.
                    return false;
                }
            });
        }

        public void bind(final FingerprintBean bean) {
            nameView.setText(bean.getName());
            // Set again on every bind because holders are reused for other rows; the listener
            // captures this row's bean.
            itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int location[] = new int[2];
                    v.getLocationOnScreen(location);
                    if (longClickListener != null) {
                        // Example: a touch at (40, 30) in a row placed at screen (0, 500) with
                        // height 120 gives x = 40 and y = 30 + 500 - 120 = 410, one row height
                        // above the touch.
                        longClickListener.onItemLongClick(touchX + location[0], touchY + location[1] - v.getHeight(),
                                bean.getId(), bean.getZwId());
                    }
                    // Consuming the long click stops a normal click from following it.
                    return true;
                }
            });
        }
    }

    public interface OnItemMenuListener {
        /**
         * x and y are screen pixels; id and zwId come from the pressed bean.
         */
        void onItemLongClick(int x, int y, int id, int zwId);
    }
}
