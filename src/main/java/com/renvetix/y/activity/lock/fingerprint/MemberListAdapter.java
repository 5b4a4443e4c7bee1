/*
 * Feeds a RecyclerView with one row per member plus a final row for adding one, using two
 * view-holder kinds built from the same item layout. The view type comes from comparing the
 * position with the list size, and only member rows get their button text bound. Both holders
 * report a click through the listener set on the adapter, passing the clicked view and the adapter
 * position.
 */
package com.renvetix.y.activity.lock.fingerprint;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.renvetix.y.R;
import com.renvetix.y.bean.MemberListBean;

import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced whole by setItems; the adapter itself never edits it.
     */
    private List<MemberListBean> items;

    /**
     * Each view holder copies this value when it is created, so it has to be set before the
     * RecyclerView first builds rows; holders created earlier keep the old value.
     */
    private OnItemClickListener onItemClickListener;

    public enum ITEM_TYPE {
        ITEM1,
        ITEM2;
    }

    public MemberListAdapter(List<MemberListBean> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(List<MemberListBean> items) {
        this.items = items;
        // A full refresh is used because the whole list reference changes, not single rows.
        notifyDataSetChanged();
    }

    // one extra item at the end for adding a member
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With two members, positions 0 and 1 give ITEM1's ordinal 0 and position 2 gives ITEM2's
        // ordinal 1.
        return (position >= items.size() ? ITEM_TYPE.ITEM2 : ITEM_TYPE.ITEM1).ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row is an AddViewHolder and keeps the button text from the layout, so only
        // member rows are bound.
        if(holder instanceof MemberViewHolder) {
            if(position < items.size()) {
                MemberListBean bean = items.get(position);
                ((MemberViewHolder) holder).bind(bean);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == ITEM_TYPE.ITEM1.ordinal()) {
            view = View.inflate(parent.getContext(), R.layout.item_member_list, null);
            return new MemberViewHolder(view, onItemClickListener);
        } else {
            // Uses the same layout as member rows; only the holder type differs, and that decides
            // whether bind runs.
            view = View.inflate(parent.getContext(), R.layout.item_member_list, null);
            return new AddViewHolder(view, onItemClickListener);
        }
    }

    class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button button;
        OnItemClickListener listener;

        public MemberViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.btn);
            this.listener = listener;
            button.setOnClickListener(this);
        }

        public void bind(MemberListBean bean) {
            button.setText(bean.getName());
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                // The adapter position is passed as the position argument. MemberListActivity
                // compares that value with members.size() to tell member rows from the add row.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button button;
        OnItemClickListener listener;

        public AddViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.btn);
            this.listener = listener;
            button.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
