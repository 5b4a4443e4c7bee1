/*
 * Lists ShopBean rows in a RecyclerView adapter whose base class handles header and footer views.
 * Content rows come from shops, and each one shows the shop's icon and name.
 * onCreateContentViewHolder inflates item_shop and onBindContentViewHolder binds shops at that
 * position. Header and footer views are wrapped in the same HolderView type. A tapped row reports
 * its shop id through listener if one was set when the row was bound.
 */
package com.renvetix.y.activity.friend.info;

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
import com.renvetix.y.bean.ShopBean;
import com.renvetix.app.utils.ImageLoader;
import com.valtalia.library.base.BaseHeaderAndFootViewRecyclerAdapter;

import java.util.List;

public class FriendInfoAdapter extends BaseHeaderAndFootViewRecyclerAdapter{
    /**
     * Neither field is assigned in this class; getContentCount calls shops.size(), so shops must
     * be set before the list asks for items.
     */
    List<ShopBean> shops ;
    ItemClickListener listener;

    /**
     * Receives the id of the ShopBean whose row was tapped.
     */
    public abstract static class ItemClickListener {
        public abstract void onItemClick(int id);
    }

    class HolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.img_shop)
        ImageView img_shop;
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.img_head)
        ImageView img_head;
        @BindView(R.id.txt_price)
        TextView txt_price;
           @BindView(R.id.item_content)
           LinearLayout item_content;
        public HolderView(View itemView) {
            super(itemView);
                ButterKnife.bind(this, itemView);
        }
        /**
         * listener is read when the row is bound: if it is null then, this row gets no click
         * listener, and a listener set later reaches only rows bound after that.
         */
        void bind(final  ShopBean shop)
        {           ImageLoader.load(context,img_shop,shop.getIconUrl());
                    txt_title.setText(shop.getName());
            if (listener != null) {
                item_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(shop.getId());
                    }
                });
            }
        }
    }

    /**
     * Passes null to the base constructor. Being protected, it can be called only from this
     * package or a subclass.
     */
    protected FriendInfoAdapter() {
        super(null);
    }

    public HolderView holderFromView(View view, int viewType) {
        return new HolderView(view);
    }

    public HolderView holderFromParent(ViewGroup parent, int viewType) {
        return new HolderView(LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false));
    }

    public void bindHolder(HolderView holder, int position) {
        HolderView viewHolder = holder;
        viewHolder.bind(shops.get(position));
    }
    /**
     * Counter behind getLastId; it starts at 0.
     */
    int idCounter;

    @Override
    public int getContentCount() {
        return shops.size();
    }

    @Override
    public int getContentViewType(int contentPosition) {
        // Every content row uses view type 0.
        return 0;
    }

    /**
     * Each call adds one and returns the new count, so the first call gives "1" and the second
     * "2"; the value has no link to any shop id.
     */
    @Override
    public String getLastId() {
        idCounter++;
        return String.valueOf(idCounter);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int contentPosition) {
        bindHolder((HolderView) holder, contentPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return holderFromParent(parent, viewType);
    }

    /**
     * Header and footer views also become HolderView instances; their field lookups are optional,
     * so missing ids leave fields null.
     */
    @Override
    public RecyclerView.ViewHolder onHeaderAndFootViewHolder(View view, int viewType) {
        return holderFromView(view, viewType);
    }

}
