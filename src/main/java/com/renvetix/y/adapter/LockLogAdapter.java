/*
 * A RecyclerView adapter for lock event logs, with one time line and one status sentence per row.
 * setLogs copies the entries into the adapter's own list. Binding converts createAt from
 * milliseconds to seconds for TimeUtils and maps the log type to an unlock-method label. It then
 * picks a sentence from the status and from whether the entry belongs to the signed-in user.
 * Localized strings are read from ActManager's current activity, so an activity must be current
 * while rows bind. Row taps report the position to the listener.
 */
package com.renvetix.y.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.TimeUtils;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.LockLogBean;
import com.valtalia.library.utils.ActManager;

import java.util.ArrayList;
import java.util.List;

public class LockLogAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list and starts empty, and setLogs replaces its contents.
     */
    private List<LockLogBean> logs = new ArrayList<>();
    private OnItemClickListener listener;

    public LockLogViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.lock_item_log, null);
        return new LockLogViewHolder(view, listener);
    }

    /**
     * Holders capture the listener at creation, so set it before rows are built.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(LockLogViewHolder holder, int i) {
        LockLogBean friend = logs.get(i);
        holder.bind(friend);
    }

    public void setLogs(List<LockLogBean> list) {
        logs.clear();
        logs.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int i) {
        LockLogViewHolder holder = (LockLogViewHolder) vHolder;
        bindHolder(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    class LockLogViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView timeView, stationView;
        OnItemClickListener listener;

        public LockLogViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tvAcceptTime);
            stationView = (TextView) itemView.findViewById(R.id.tvAcceptStation);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public void bind(LockLogBean log) {
            // createAt is a numeric string in milliseconds, and Long.valueOf throws if it is not
            // numeric. For example, "1500000000123" becomes 1500000000 seconds.
            timeView.setText(TimeUtils.formatTime(Long.valueOf(log.getCreateAt())/1000));
            String type="";
            // Types 1, 2 and 4 use resource labels, while 3, 6 and 7 use fixed text. Every other
            // code, including 0 and 5, falls to the Bluetooth label.
            switch (log.getType()) {
                case 1://密码
                    type= ActManager.getAppManager().currentActivity().getString(R.string.prompt_password);
                    break;
                case 2://指纹
                    type= ActManager.getAppManager().currentActivity().getString(R.string.fingerprint);
                    break;
                case 3://wifi
                    type="WIFI";
                    break;
                case 4://卡
                    type= ActManager.getAppManager().currentActivity().getString(R.string.card);
                    break;
                case 6://NB
                    type="NB IOT";
                    break;
                case 7://GPRS
                    type="GPRS";
                    break;
                default://蓝牙
                    type= ActManager.getAppManager().currentActivity().getString(R.string.bluetooth_connect);
                    break;
            }
            // Status 0 always shows the fixed lock-success text, and the type label worked out
            // above is not used.
            if(log.getStatus()==0){
                    stationView.setText("上锁成功");
            }else{
                    // The signed-in user's own entries fill "used" with the type and then the
                    // name. Friends' entries fill "your_friend" with the nickname, the type and
                    // the name, so each resource's placeholders must follow that order.
                    if(App.getInstance().getUserBean().getUserId().equals(log.getUserId())){
                        String format = ActManager.getAppManager().currentActivity().getString(R.string.used);
                        stationView.setText(String.format(format,type,log.getName()));
                    }else{
                        String format = ActManager.getAppManager().currentActivity().getString(R.string.your_friend);
                        stationView.setText(String.format(format,log.getNickName(),type,log.getName()));
                    }
            }
        }
        /**
         * Reports the tapped row's adapter position, which may be -1 during removal, when a
         * listener is set.
         */
        @Override
        public void onClick(View v) {
            if (null != listener) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
