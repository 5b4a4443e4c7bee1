/*
 * Shows Wi-Fi scan results as a list of SSIDs and reports the tapped row's position to a listener.
 * setResults keeps the caller's list object and redraws every row, so row positions stay aligned
 * with the caller's own list.
 */
package com.renvetix.y.activity.lock.wifi;

import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.renvetix.y.R;

import java.util.ArrayList;
import java.util.List;

public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.WifiViewHolder> {

    private List<ScanResult> results = new ArrayList<>();

    @Override
    public WifiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is captured per holder at creation, so it must be set before rows are
        // created.
        return new WifiViewHolder(View.inflate(parent.getContext(), R.layout.item_wifi, null), itemClickListener);
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(WifiViewHolder holder, int position) {
        holder.bindScanResult(results.get(position));
    }

    public void setResults(List<ScanResult> results) {
        // This is a plain reference assignment, so later changes the caller makes to this list
        // show on the next redraw.
        this.results = results;
        notifyDataSetChanged();

    }


    @Override
    public int getItemCount() {
        return results.size();
    }

    class WifiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView nameView;
        OnItemClickListener listener;

        public WifiViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_device_name);

            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public void bindScanResult(ScanResult result) {
            nameView.setText(result.SSID);

        }

        @Override
        public void onClick(View v) {
            if (null != listener) {
                // getAdapterPosition is the holder's current index in results, and the activity
                // uses it directly against its own scanResults list.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
