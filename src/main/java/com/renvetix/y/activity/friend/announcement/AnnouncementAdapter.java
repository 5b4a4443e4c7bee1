/*
 * Feeds a RecyclerView with announcement rows, each showing one image and calling a listener when
 * its content area is tapped. Items build up in a list through appendItems, which also sets the
 * load-more footer state. The base adapter's create and bind hooks are routed to the typed holder
 * methods here. The list and idCounter are shared with the fragment, which resets both on a
 * refresh and reads the counter for its first request.
 */
package com.renvetix.y.activity.friend.announcement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetix.y.R;
import com.renvetix.y.bean.AnnouncementBean;
import com.renvetix.app.utils.ImageLoader;
import com.valtalia.library.base.BaseHeaderAndFootViewRecyclerAdapter;
import com.valtalia.library.widget.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementAdapter extends BaseHeaderAndFootViewRecyclerAdapter {
    /**
     * Package-visible so the fragment can clear it on a refresh; the positions passed to
     * bindContentViewHolder index this list.
     */
    List<AnnouncementBean> items = new ArrayList<>();
    /**
     * Incremented by each getLastId call and reset to 0 by the fragment when a first page arrives.
     */
    int idCounter = 0;
    OnItemClickListener listener;

    public AnnouncementAdapter(Context context) {
        super(context);
    }

    public HolderView createHeaderAndFootViewHolder(View root, int viewType) {
        return new HolderView(root);
    }

    public HolderView createContentViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_announcement, parent, false);
        HolderView holderView = new HolderView(root);
        return holderView;
    }

    public void bindContentViewHolder(HolderView holderView, int position) {
        holderView.bind(items.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static abstract class OnItemClickListener {
        public abstract void onItemClick(AnnouncementBean bean);
    }

    public void appendItems(List<AnnouncementBean> items) {
        // A batch smaller than top means there is no further page. With top 10, a batch of 7 sets
        // TheEnd, while a batch of 10 keeps the footer Loading.
        setFooterViewStatus(items.size() < top ? LoadingFooter.State.TheEnd : LoadingFooter.State.Loading);
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getContentCount() {
        return items.size();
    }

    @Override
    public int getContentViewType(int position) {
        // There is only one content row type, so every position returns 0.
        return 0;
    }

    // Serves as the page index passed to the next load-more request
    @Override
    public String getLastId() {
        // Pre-increment means that after a reset to 0 the first call returns "1", the next "2",
        // and so on.
        idCounter++;
        return String.valueOf(idCounter);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContentViewHolder((HolderView) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createContentViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onHeaderAndFootViewHolder(View root, int viewType) {
        return createHeaderAndFootViewHolder(root, viewType);
    }

    class HolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.img_shop)
        ImageView img_shop;
        @BindView(R.id.item_content)
        LinearLayout item_content;

        public HolderView(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

        void bind(final AnnouncementBean bean) {
            // The bean's image is loaded into img_shop on every bind, so a recycled holder shows
            // the current item's picture.
            ImageLoader.load(context, img_shop, bean.getImgUrl());

            // When no listener is set at bind time, no click handler is attached here.
            if(null != listener) {
                item_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(bean);
                    }
                });
            }
        }
    }
}
