/*
 * A RecyclerView adapter for share records, reusing the lock-log row layout with one time line and
 * one text line. setLogs copies the entries into the adapter's own list. Binding converts createAt
 * from milliseconds to seconds and builds the text from isAuth. When isAuth is 0, the "your"
 * format is filled with the lock name and the friend's remark, or the nickname when the remark is
 * empty. Otherwise the text is the "be_authorized" label, a space and the name.
 */
package com.renvetix.y.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.TimeUtils;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.ShareLogBean;
import com.valtalia.library.utils.ActManager;

import java.util.ArrayList;
import java.util.List;

public class ShareLogAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list and starts empty, so nothing shows until setLogs is called.
     */
    private List<ShareLogBean> logs = new ArrayList<>();
    private OnItemClickListener listener = null;

    public ShareLogViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.lock_item_log, null);
        return new ShareLogViewHolder(view, listener);
    }

    public void bindHolder(ShareLogViewHolder holder, int i) {
        ShareLogBean friend = logs.get(i);
        holder.bind(friend);
    }

    public void setLogs(List<ShareLogBean> list) {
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
        // The cast holds because createHolder is the only source of holders.
        ShareLogViewHolder holder = (ShareLogViewHolder) vHolder;
        bindHolder(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    class ShareLogViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView timeView, stationView;
        OnItemClickListener listener;

        public ShareLogViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tvAcceptTime);
            stationView = (TextView) itemView.findViewById(R.id.tvAcceptStation);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        public void bind(ShareLogBean log) {
            // Same conversion as the lock log: a millisecond string becomes seconds, and a
            // non-numeric value throws.
            timeView.setText(TimeUtils.formatTime(Long.valueOf(log.getCreateAt()) / 1000));
            String text;
            if (log.getIsAuth() == 0) {
                // A non-empty remark wins over the nickname. A remark of "" or null falls back to
                // getNickName().
                String nickName = TextUtils.isEmpty(log.getRemark()) ? log.getNickName() : log.getRemark();
                // This string comes from the application, so this branch needs no current
                // activity, unlike the else branch.
                text = String.format(App.getInstance().getString(R.string.your), log.getName(), nickName);
            } else {
                text = ActManager.getAppManager().currentActivity().getString(R.string.be_authorized) + " " + log.getName();
            }
            stationView.setText(text);

        }

        @Override
        public void onClick(View v) {
            if (null != listener) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
