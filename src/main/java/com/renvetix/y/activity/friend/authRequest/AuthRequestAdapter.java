/*
 * Shows unlock requests one row per request, each with the requester's avatar, a line naming the
 * requester and the lock, and reject and accept buttons. setItems replaces the adapter's own list
 * with the given items and redraws. Each button tap goes to the listener with the row's position:
 * reject as onItemRemoved, accept as onItemChanged. The decision itself is left to the listener.
 */
package com.renvetix.y.activity.friend.authRequest;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.AuthRequestBean;
import com.renvetix.app.utils.ImageLoader;
import com.renvetix.app.utils.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

public class AuthRequestAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list, filled by copying in setItems, so later additions or removals on the
     * caller's list do not reach it until setItems runs again.
     */
    private List<AuthRequestBean> items = new ArrayList<>();

    /**
     * Must be set before any button is tapped, because the click handlers call it without a null
     * check.
     */
    private ItemActionListener listener;

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_auth_request, parent, false));
    }

    public void bindHolder(ViewHolder holder, final int position) {
        holder.bind(items.get(position), position);
    }

    public void setListener(ItemActionListener actionListener) {
        listener = actionListener;
    }

    public void setItems(List<AuthRequestBean> items) {
        this.items.clear();
        this.items.addAll(items);
        // Redraws everything rather than notifying per item, since the whole list has just been
        // replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null) return items.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public View rejectButton;
        public View acceptButton;
        ImageView avatarView;
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            rejectButton = itemView.findViewById(R.id.item_delete);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            acceptButton = itemView.findViewById(R.id.item_tong);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_device_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_device_name);
        }

        /**
         * position is the adapter position at bind time; both click handlers capture it and pass
         * it back so the listener can find the matching request.
         */
        public void bind(AuthRequestBean request, final int position) {

            nameView.setText(TextUtils.isEmpty(request.getName())?request.getName():request.getName());
            String tip = " 申请开启 ";
            // For requester R and lock L this builds R 申请开启 "L", replacing the text set on the
            // line above.
            nameView.setText(request.getRequestName() + tip + "\"" + request.getLockName() + "\"");
            // The avatar is loaded with the application context rather than the activity's.
            ImageLoader.load(App.getInstance().getApplicationContext(),avatarView,request.getPicUrl());
            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemRemoved(position);
                }
            });
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemChanged(position);
                }
            });
        }
    }
}
