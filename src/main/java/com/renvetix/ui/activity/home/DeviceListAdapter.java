/*
 * Shows the locally cached lock list in a RecyclerView, and a single "add lock" placeholder row
 * when that list is empty. The counts and view types both depend on whether the list is empty: an
 * empty list gives one row of view type 1, which is built from the add layout and never bound to
 * data. A non-empty list gives one item_home_list row per device. Each holder receives the click
 * listener when it is constructed, so setItemClickListener must be called before holders are
 * created for them to report clicks. setDevices swaps the backing list and redraws every row.
 */
package com.renvetix.ui.activity.home;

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

public class DeviceListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list for the rows; replaced wholesale by setDevices and read on every count, type
     * and bind call.
     */
    private List<DeviceListBean> devices;
    private OnItemClickListener itemClickListener;

    public DeviceListAdapter(List<DeviceListBean> devices) {
        this.devices = devices;
    }

    /**
     * View type 1 only occurs for the empty-list placeholder (see getItemViewType); every other
     * type falls back to the normal device row layout.
     */
    public DeviceViewHolder createItemHolder(ViewGroup parent, int viewType) {
        int id = 0;
        if (viewType == 1) {
            id = R.layout.item_home_list_add;
        } else {
            id = R.layout.item_home_list;
        }
        View view = View.inflate(parent.getContext(), id, null);
        // The listener is captured now, so a listener set later does not reach holders that
        // already exist.
        return new DeviceViewHolder(view, itemClickListener);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * With an empty list the only row is the placeholder, and it is left unbound because there is
     * no device at position 0 to show.
     */
    public void bindHolder(DeviceViewHolder holder, int position) {
        if (devices.size() != 0) {
            holder.bindDevice(devices.get(position));
        }
    }

    public void setDevices(List<DeviceListBean> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports one row when empty so the placeholder still appears: 0 devices gives 1 row, and
        // 3 devices give 3 rows.
        if (devices.size() == 0) {
            return 1;
        } else {
            return devices.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the placeholder; otherwise the default type from super is used, which never
        // equals 1, so createItemHolder picks the device layout.
        if (devices.size() == 0) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DeviceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        TextView deviceNameView;
        TextView openByView;
        TextView deviceByView;
        TextView electricityView;
        TextView openTimeView;
        ImageView lockIconView;
        OnItemClickListener clickListener;
        LinearLayout openByLayout;
        LinearLayout deviceByLayout;

        /**
         * Looks up every child view once per holder and forces full-width, wrap-height item
         * params, since View.inflate was called with a null parent and set none. The whole row is
         * the click target.
         */
        public DeviceViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView);
            deviceNameView = (TextView) itemView.findViewById(R.id.tv_device_name);
            openByView = (TextView) itemView.findViewById(R.id.tv_open_by);
            openByLayout = (LinearLayout)itemView.findViewById(R.id.layout_open_by);
            deviceByLayout = (LinearLayout)itemView.findViewById(R.id.layout_device_by);
            deviceByView = (TextView) itemView.findViewById(R.id.tv_device_by);
            electricityView = (TextView) itemView.findViewById(R.id.tv_device_electricity);
            openTimeView = (TextView) itemView.findViewById(R.id.tv_open_time);
            lockIconView = (ImageView) itemView.findViewById(R.id.ft_icon_lock);

            ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);

            this.clickListener = clickListener;

            itemView.setOnClickListener(this);
        }

        public void bindDevice(DeviceListBean deviceListBean) {
            String openBy;
            // A non-admin row shows who opened the lock, or "--" when that is empty, and hides the
            // remark row; an admin row does the reverse and blanks the opener text.
            if (deviceListBean.getIsAdmin() == 0) {
                openBy = TextUtils.isEmpty(deviceListBean.getUseLock()) ? "--" : deviceListBean.getUseLock();
                deviceByLayout.setVisibility(View.GONE);
                openByLayout.setVisibility(View.VISIBLE);
            }else{
                openBy = "";
                deviceByLayout.setVisibility(View.VISIBLE);
                openByLayout.setVisibility(View.GONE);
            }
            openByView.setText(openBy);
            // The battery value is shown as-is with a percent sign, so "85" becomes "85%".
            electricityView.setText(deviceListBean.getElectricity() + "%");
            openTimeView.setText(DateUtils.longToString(deviceListBean.getUpdate_at(), "yyyy/MM/dd HH:mm"));
            deviceNameView.setText(deviceListBean.getName());
            deviceByView.setText(deviceListBean.getRemakeName());
            // The lock icon is chosen from the barcode by LockTypeUtils.
            lockIconView.setImageResource(LockTypeUtils.getLockIcon(deviceListBean.getBarcode(), true));
        }

        @Override
        public void onClick(View v) {
            // Reports the adapter position to the listener.
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
