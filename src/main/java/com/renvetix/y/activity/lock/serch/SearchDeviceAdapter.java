/*
 * Lists discovered devices in a RecyclerView, kept sorted so the strongest signal comes first.
 * Each addDevice call skips a device that is already present; otherwise it appends the device,
 * re-sorts the whole list with the adapter itself as the comparator, and redraws every row. Each
 * row shows the device name and one of five signal icons. A click reports the row position to the
 * listener from setItemClickListener, and getItem maps that position back into the same sorted
 * list.
 */
package com.renvetix.y.activity.lock.serch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.renvetix.y.R;
import com.renvetix.y.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchDeviceAdapter extends RecyclerView.Adapter<SearchDeviceAdapter.DeviceViewHolder> implements Comparator<DeviceBean> {

    /**
     * Sorted list that backs both the rows and getItem; getItemCount exposes only the first ten
     * entries.
     */
    private List<DeviceBean> devices = new ArrayList<>();
 
    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is captured when the holder is created, so setItemClickListener must be
        // called before rows are created for clicks to reach it.
        return new DeviceViewHolder(View.inflate(parent.getContext(), R.layout.item_search_device, null), itemClickListener);
    }
    public DeviceBean getItem(int position) {
        return devices.get(position);
    }
    public void clear() {
        devices.clear();
        notifyDataSetChanged();
    }
    private OnItemClickListener itemClickListener;
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        holder.bindDevice(devices.get(position));
    }
    public void addDevice(DeviceBean device) {
        // Duplicates are found through DeviceBean's equals, so a device seen again is not added
        // twice and its stored signal value is not replaced.
        if (!devices.contains(device)) {
            devices.add(device);
            // Sorting after every insert keeps list order equal to display order, which getItem
            // and the click positions rely on.
            Collections.sort(devices,this);
          notifyDataSetChanged();

        }
    }

  // shows at most the 10 strongest devices
  @Override
  public int getItemCount() {
    return devices.size()<=10?devices.size():10;
  }

  class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


    ImageView headView;
    TextView nameView;
    ImageView  rssiView;
    OnItemClickListener listener;

    public DeviceViewHolder(View itemView, OnItemClickListener listener) {
      super(itemView);
      headView=itemView.findViewById(R.id.iv_device_head);
      nameView=itemView.findViewById(R.id.tv_device_name);
      rssiView=itemView.findViewById(R.id.img_rssi);
      itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
      this.listener=listener;
      itemView.setOnClickListener(this);
    }

    public void bindDevice(DeviceBean device) {
      nameView.setText(device.getDevice().getName());
      // The absolute value turns a negative dBm reading into a number where larger means weaker:
      // -95 gives 95 and icon 1, -60 gives 60 and icon 4, -40 gives 40 and icon 5.
      int rssi=Math.abs(device.getRssi());

        if (rssi >= 90) {
          rssiView.setImageResource(R.mipmap.icon_rssi_1);
        } else if (rssi < 90 && rssi >= 80) {
          rssiView.setImageResource(R.mipmap.icon_rssi_2);
        } else if (rssi < 80 && rssi >= 70) {
          rssiView.setImageResource(R.mipmap.icon_rssi_3);
        } else if (rssi < 70 && rssi >= 50) {
          rssiView.setImageResource(R.mipmap.icon_rssi_4);
        } else if (rssi < 50) {
          rssiView.setImageResource(R.mipmap.icon_rssi_5);
        }

    }

    @Override
    public void onClick(View v) {
      if(null!=listener){
        // getAdapterPosition is an index into the sorted devices list, so getItem with this
        // position returns the tapped device.
        listener.onItemClick(v,getAdapterPosition());
      }
    }
  }

  @Override
  public int compare(DeviceBean o1, DeviceBean o2) {
    return compareByRssi(o1,o2);
  }

  // strongest signal first
  public int compareByRssi(DeviceBean o1, DeviceBean o2) {
    // Example: with o1 at -50 and o2 at -70 the result is -70 - (-50) = -20, which is negative, so
    // the -50 device sorts ahead.
    return o2.getRssi() - o1.getRssi();
  }
}
