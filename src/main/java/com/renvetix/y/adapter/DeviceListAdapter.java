/*
 * A RecyclerView adapter that lists the user's devices, with one row type inflated from
 * item_home_list. Each DeviceViewHolder shows a DeviceListBean's name, battery percentage,
 * formatted update time and a lock icon chosen by barcode. isAdmin decides whether the "open by"
 * line or the "device by" line is visible. Tapping a row passes the view and its adapter position
 * to the OnItemClickListener. setDevices replaces the list and redraws every row.
 */
package com.renvetix.y.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.renvetix.y.R;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.app.utils.LockTypeUtils;
import com.valtalia.library.utils.DateUtils;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, and it must be non-null because getItemCount
     * calls size() on it.
     */
    private List<DeviceListBean> devices;
    /**
     * Each holder gets the listener when it is created. Call setListener before rows are created,
     * because existing holders keep the listener they were built with.
     */
    private OnItemClickListener listener;

    public DeviceListAdapter(List<DeviceListBean> list) {
        this.devices = list;

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDevices(List<DeviceListBean> list) {
        this.devices = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so every holder created is a DeviceViewHolder.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeviceViewHolder) {
            // If the list shrank without a notify, this guard skips binding and the row keeps its
            // previous content.
            if(position<devices.size()){
                DeviceListBean deviceBean = devices.get(position);
                ((DeviceViewHolder) holder).bind(deviceBean);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with a null parent drops the root's layout params, so the holder constructor
        // sets match-parent width and wrap-content height.
        View view = View.inflate(parent.getContext(), R.layout.item_home_list, null);
        return new DeviceViewHolder(view, listener);
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView nameView, openByView, deviceByView, electricityView, openTimeView;
        ImageView lockIcon;
        OnItemClickListener listener;
        LinearLayout openByLayout, deviceByLayout;

        public DeviceViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_device_name);
            openByView = (TextView) itemView.findViewById(R.id.tv_open_by);
            openByLayout = (LinearLayout) itemView.findViewById(R.id.layout_open_by);
            deviceByLayout= (LinearLayout) itemView.findViewById(R.id.layout_device_by);
            deviceByView = (TextView) itemView.findViewById(R.id.tv_device_by);
            electricityView = (TextView) itemView.findViewById(R.id.tv_device_electricity);
            openTimeView = (TextView) itemView.findViewById(R.id.tv_open_time);
            lockIcon = (ImageView) itemView.findViewById(R.id.ft_icon_lock);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public void bind(DeviceListBean bean) {
            // remake stays empty for admin rows, which clears any text a recycled row left in the
            // hidden "open by" view.
            String remake="";
            // isAdmin 0 shows the "open by" line with useLock, or "--" when that is empty. Any
            // other value shows the "device by" line instead.
            if(bean.getIsAdmin()==0){
                remake= TextUtils.isEmpty(bean.getUseLock()) ? "--" : bean.getUseLock();
                deviceByLayout.setVisibility(View.GONE);
                openByLayout.setVisibility(View.VISIBLE);
            }else{
                deviceByLayout.setVisibility(View.VISIBLE);
                openByLayout.setVisibility(View.GONE);
            }
            openByView.setText(remake);
            // An electricity of 80 is shown as "80%".
            electricityView.setText(bean.getElectricity() + "%");
            openTimeView.setText(DateUtils.longToString(bean.getUpdate_at(),"yyyy/MM/dd HH:mm"));
            nameView.setText(bean.getName());
            deviceByView.setText(bean.getRemakeName());
            lockIcon.setImageResource(LockTypeUtils.getLockIcon(bean.getBarcode(),true));
        }

        @Override
        public void onClick(View v) {
            if (null != listener) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
                // removed, and that value reaches the listener unchanged.
                listener.onItemClick(v, getAdapterPosition());
            }
        }

    }

}
