/*
 * Shows friend requests as rows of ItemRemoveRecyclerView.ItemViewHolder, each bound to its
 * FriendBean and position. The adapter keeps its own copy of the list, which setRequests replaces
 * as a whole.
 */
package com.renvetix.y.activity.friend.request;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvetix.y.R;
import com.renvetix.y.bean.FriendBean;
import com.renvetix.main.view.ItemRemoveRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestAdapter extends RecyclerView.Adapter {

    private List<FriendBean> requests = new ArrayList<>();

    public void setRequests(List<FriendBean> requests) {
        // Copies the contents rather than keeping the caller's list, so later changes to that list
        // appear only after the next setRequests; a null argument throws in addAll.
        this.requests.clear();
        this.requests.addAll(requests);
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        if(requests!=null)
        return requests.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        ItemRemoveRecyclerView.ItemViewHolder itemHolder = (ItemRemoveRecyclerView.ItemViewHolder)holder;
        itemHolder.bind(requests.get(position),position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemRemoveRecyclerView.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_layout, parent, false));
    }
}
