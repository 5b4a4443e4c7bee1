/*
 * A RecyclerView adapter listing friends' locks, with one authorization switch per row. setFriends
 * copies the given list into the adapter's own list and redraws. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindHolder. Binding shows the MAC, name and lock
 * icon, and sets the switch without firing its listener. Only a user's toggle reaches the
 * OnItemClickListener, which receives the switch view and the row position.
 */
package com.renvetix.y.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.renvetix.y.R;
import com.renvetix.y.bean.FriendAuthBean;
import com.renvetix.app.utils.LockTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendAuthAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list and starts empty, so the count is 0 until setFriends is called.
     * Later changes to the caller's list do not show here.
     */
    private List<FriendAuthBean> friends = new ArrayList<>();
    private OnItemClickListener listener;

    public FriendAuthViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_friend_auth_list, null);
        return new FriendAuthViewHolder(view, listener);
    }

    /**
     * Holders keep the listener they were created with, so set it before rows are built.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(FriendAuthViewHolder holder, int i) {
        FriendAuthBean friend = friends.get(i);
        holder.bind(friend);
    }

    public void setFriends(List<FriendAuthBean> list) {
        friends.clear();
        // A null argument throws NullPointerException at this step, after the old items have
        // already been cleared.
        friends.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns FriendAuthViewHolder.
        FriendAuthViewHolder holder = (FriendAuthViewHolder) vHolder;
        bindHolder(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    class FriendAuthViewHolder extends RecyclerView.ViewHolder implements
            CompoundButton.OnCheckedChangeListener {
        ImageView headView, iconView;
        TextView nameView, macView;
        SwitchButton authSwitch;

        OnItemClickListener listener;

        public FriendAuthViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.iconView= (ImageView) itemView.findViewById(R.id.ft_icon_head);
            headView = (ImageView) itemView.findViewById(R.id.iv_device_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_device_name);
            macView = (TextView) itemView.findViewById(R.id.tv_device_mac);
            authSwitch = (SwitchButton) itemView.findViewById(R.id.swt_auth);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            this.listener = listener;
            authSwitch.setOnCheckedChangeListener(this);
        }

        public void bind(FriendAuthBean friend) {
            macView.setText(friend.getMac());
            nameView.setText(friend.getName());
            iconView.setImageResource(LockTypeUtils.getLockIcon(friend.getBarcode(),true));
            // isAuth 0 turns the switch off and any other value turns it on. The NoEvent setter
            // changes the state without animating or calling onCheckedChanged, so rebinding a
            // recycled row is never reported as a toggle.
            if(friend.getIsAuth()==0){
                authSwitch.setCheckedImmediatelyNoEvent(false);
            }else{
                authSwitch.setCheckedImmediatelyNoEvent(true);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The listener gets the CompoundButton, so it can read isChecked to tell which way the
            // user flipped it.
            if (null != listener) {
                listener.onItemClick(buttonView, getAdapterPosition());
            }
        }
    }

}
