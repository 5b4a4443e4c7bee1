/*
 * Backs the shop list's RecyclerView with a list of ShopBean, shown between optional header and
 * footer views from the base adapter. appendItems adds a loaded page and sets the footer to its
 * end or loading state. lastIndex counts pages and is read and reset directly by ShopItemFragment.
 * Every content row uses HolderView, which loads the icon and forwards taps to the click listener.
 */
package com.renvetix.y.activity.shop.item;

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
import com.renvetix.y.bean.ShopBean;
import com.renvetix.app.utils.ImageLoader;
import com.valtalia.library.base.BaseHeaderAndFootViewRecyclerAdapter;
import com.valtalia.library.widget.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

public class ShopItemAdapter extends BaseHeaderAndFootViewRecyclerAdapter {

    /**
     * ShopItemFragment.showShops reads and clears this list directly on a refresh.
     */
    List<ShopBean> items = new ArrayList<>();
    ItemClickListener itemClickListener;
    /**
     * Page counter: getLastId increments it, and the fragment sets it back to 0 when a first page
     * arrives.
     */
    int lastIndex = 0;

    public abstract static class ItemClickListener {
        public abstract void onItemClick(ShopBean shop);
    }

    public ShopItemAdapter(Context context) {
        super(context);
    }

    public HolderView createHolderFromView(View view, int viewType) {
        return new HolderView(view);
    }

    public HolderView createHolderFromGroup(ViewGroup parent, int viewType) {
        return new HolderView(LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false));
    }


    public void bindHolder(HolderView holder, int position) {
       holder.bindShop(items.get(position));
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void appendItems(List<ShopBean> shops) {
        // A short page means no more data. With top at 10, a page of 7 items sets TheEnd, while a
        // page of 10 keeps Loading.
        setFooterViewStatus(shops.size() < top ? LoadingFooter.State.TheEnd : LoadingFooter.State.Loading);

        items.addAll(shops);
        notifyDataSetChanged();
    }


    @Override
    public int getContentViewType(int position) {
        // There is one content view type, so every content row is created by createHolderFromGroup
        // with the same layout.
        return 0;
    }

    @Override
    public int getContentCount() {
        return items.size();
    }


    @Override
    public String getLastId() {
        // The counter is incremented before it is returned, so the first call gives "1" and the
        // next gives "2".
        lastIndex++;
        return String.valueOf(lastIndex);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder( (HolderView) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onHeaderAndFootViewHolder(View headerView, int type) {
        // Header and footer views are wrapped in HolderView too, and its optional bindings leave
        // the fields that are missing there null.
        return createHolderFromView( headerView, type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int type) {
        return createHolderFromGroup(viewGroup, type);
    }

    class HolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.item_content) LinearLayout item_content;
        @BindView(R.id.img_shop) ImageView img_shop;

        public HolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindShop( final ShopBean shop) {
            ImageLoader.load( context, img_shop,shop.getIconUrl());
            // The listener is checked at bind time, so it only reaches rows bound after it was
            // set. It is reattached on every bind because a reused holder must report its current
            // shop.
            if ( itemClickListener != null ){
                item_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onItemClick(shop);
                    }
                });
            }
        }
    }

}
