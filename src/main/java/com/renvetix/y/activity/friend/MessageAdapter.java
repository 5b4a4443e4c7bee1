/*
 * Lists chat sessions in a RecyclerView below a header view. The base adapter's callbacks forward
 * here to createContentHolder, createHeaderHolder and bindContentHolder, and the header and the
 * rows all use HolderView. Each row shows the avatar, name, last message, time and an unread
 * marker. A tap passes the row's MessageBean to the listener set through setItemClickListener.
 */
package com.renvetix.y.activity.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetix.y.R;
import com.renvetix.y.bean.MessageBean;
import com.renvetix.app.utils.ImageLoader;
import com.valtalia.library.base.BaseHeaderAndFootViewRecyclerAdapter;
import com.valtalia.library.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseHeaderAndFootViewRecyclerAdapter {
    /**
     * Starts empty, so getContentCount returns 0 before any messages are set.
     */
    List<MessageBean> items = new ArrayList<>();

    public MessageAdapter(Context context) {
        super(context);
    }

    /**
     * The header reuses HolderView; its optional bindings leave fields null when the header lacks
     * those views.
     */
    public HolderView createHeaderHolder(View view, int viewType) {
        return new HolderView(view);
    }

    public HolderView createContentHolder(ViewGroup parent, int viewType) {
        return new HolderView(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    public void bindContentHolder(HolderView holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Read each time a row is bound, so rows bound before it is set get no click handler.
     */
    ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    /**
     * Keeps the caller's list itself, not a copy, then redraws every row.
     */
    public void setMessages(List<MessageBean> messages) {
        items = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getContentCount() {
        return items.size();
    }

    @Override
    public int getContentViewType(int position) {
        // One row type serves every message.
        return 0;
    }

    @Override
    public String getLastId() {
        return "";
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContentHolder((HolderView) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createContentHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onHeaderAndFootViewHolder(View view, int viewType) {
        return createHeaderHolder(view, viewType);
    }

    public abstract static class ItemClickListener {
        public abstract void onItemClick(MessageBean messageBean);
    }

    class HolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout item_layout;
        @BindView(R.id.img_head)
        ImageView img_head;
        @BindView(R.id.img_is_new)
        View img_is_new;
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.txt_detail)
        TextView txt_detail;
        @BindView(R.id.txt_time)
        TextView txt_time;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final MessageBean messageBean) {
            ImageLoader.load(context, img_head, messageBean.getAvatar());
            txt_title.setText(messageBean.getRename());
            txt_detail.setText(messageBean.getMessage());
            // A createAt of 0 or less leaves the time blank instead of formatting it.
            txt_time.setText(messageBean.getCreateAt() > 0 ? DateUtils.getChatTime(messageBean.getCreateAt()) : "");
            // Any positive isNew shows the marker; zero or a negative value removes it from the
            // layout.
            img_is_new.setVisibility(messageBean.getIsNew() > 0 ? View.VISIBLE : View.GONE);

            // No click listener is attached when none was set at bind time.
            if (itemClickListener != null) {
                item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(messageBean);
                    }
                });
            }
        }
    }

}
