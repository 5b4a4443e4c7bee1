/*
 * Shows a list of warning log entries in a RecyclerView, one row per WarnLogBean with its time and
 * a formatted text naming the user. setLogs replaces the rows, and each holder forwards row
 * clicks, with the row position, to the adapter's listener when one is set.
 */
package com.renvetix.y.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.TimeUtils;
import com.renvetix.y.R;
import com.renvetix.y.bean.WarnLogBean;
import com.valtalia.library.utils.ActManager;

import java.util.ArrayList;
import java.util.List;

public class WarnLogAdapter extends RecyclerView.Adapter<WarnLogAdapter.WarnLogHolder> {
    private List<WarnLogBean> logs = new ArrayList<>();

    private OnItemClickListener listener;

    @Override
    public WarnLogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, the view has no layout params, which is why the holder sets
        // full width and wrap height.
        View itemView = View.inflate(parent.getContext(), R.layout.lock_item_log, null);
        return new WarnLogHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(WarnLogHolder holder, int position) {
        holder.bind(logs.get(position));
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until the next call.
     */
    public void setLogs(List<WarnLogBean> logs) {
        this.logs.clear();
        this.logs.addAll(logs);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.logs.size();
    }

    class WarnLogHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView acceptTimeView, stationView;

        OnItemClickListener listener;

        public WarnLogHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            acceptTimeView = (TextView) itemView.findViewById(R.id.tvAcceptTime);
            stationView = (TextView) itemView.findViewById(R.id.tvAcceptStation);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public void bind(final WarnLogBean info) {
            // createAt is in milliseconds, the formatter takes seconds
            acceptTimeView.setText(TimeUtils.formatTime(info.getCreateAt() / 1000));
            // The R.string.ask format string is read from the activity ActManager reports as
            // current and filled with user id, then name.
            stationView.setText(String.format(ActManager.getAppManager().currentActivity().getString(R.string.ask),info.getUserId(),info.getName()));
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
            // removed.
            if (listener != null)
                listener.onItemClick(v, getAdapterPosition());
        }
    }
}
