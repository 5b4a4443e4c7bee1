/*
 * Adapts the saved-commodity list to a RecyclerView, built on a base adapter that adds header and
 * footer rows. The activity drives paging: it clears items and resets lastIdIndex directly, and
 * addItems appends each page and switches the footer between the end state and the loading state.
 * Each row is a HolderView that shows the image, name and price and reports taps and long presses
 * to the activity's ItemListener.
 */
package com.renvetix.y.activity.user.collection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.valtalia.library.utils.ArithUtil;
import com.valtalia.library.widget.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseHeaderAndFootViewRecyclerAdapter {


    public CollectionAdapter(Context context) {
        super(context);
    }

    /**
     * Shared with CollectionActivity, which clears it on a page-0 result; content positions index
     * into it directly.
     */
    List<ShopBean> items = new ArrayList<>();
    /**
     * Page counter: getLastId increments it before returning it, and the activity resets it to 0
     * on a fresh load.
     */
    int lastIdIndex = 0;

    public HolderView createHeaderFootHolder(View view, int viewType) {
        return new HolderView(view);
    }

    public HolderView createContentHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false);
        HolderView holderView = new HolderView(view);
        return holderView;
    }

    public void bindContentHolder(HolderView holder, int position) {
        holder.bind(items.get(position));
    }

    public void addItems(List<ShopBean> list) {
        // A page shorter than top means there is nothing more to fetch, so the footer shows the
        // end state; a full page keeps it loading. An empty page counts as short.
        setFooterViewStatus(list.size() < top ? LoadingFooter.State.TheEnd : LoadingFooter.State.Loading);
        items.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getContentCount() {
        return items.size();
    }

    @Override
    public int getContentViewType(int position) {
        // All content rows share one layout, so a single view type is enough.
        return 0;
    }

    @Override
    public String getLastId() {
        // Because the counter is incremented first, the first call after a reset returns "1", the
        // page after the initial page 0.
        lastIdIndex++;
        return String.valueOf(lastIdIndex);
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
        return createHeaderFootHolder(view, viewType);
    }


    ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public abstract static class ItemListener {
        public abstract void onItemClick(ShopBean homeInfo);

        public abstract void onItemLongClick(ShopBean homeInfo, int x, int y);
    }

    class HolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.img_shop)
        ImageView img_shop;
        @BindView(R.id.img_head)
        ImageView img_head;
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.txt_price)
        TextView txt_price;
        @BindView(R.id.item_content)
        LinearLayout item_content;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        int touchX;
        int touchY;

        void bind(final ShopBean info) {
            ImageLoader.load(context, img_shop, info.getIconUrl());
            txt_title.setText(info.getName());
            // Only the first comma-separated part of the price is used: it is parsed as a float,
            // passed with 100 to ArithUtil.div and shown to two decimals. A first part that is not
            // a number throws NumberFormatException.
            if (!TextUtils.isEmpty(info.getPrice())) {
                String[] str = info.getPrice().split(",");
                float price = ArithUtil.div(Float.parseFloat(str[0]), 100.0F);
                txt_price.setText("￥:" + String.format("%.2f", price));
            } else {
                txt_price.setText("");
            }

            // Listeners are set on every bind because a reused holder must report the row it now
            // shows.
            if (itemListener != null) {
                item_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onItemClick(info);
                    }
                });
                item_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        // The menu position is the press point inside the row plus the row's
                        // screen position, raised by the row's height; e.g. a press at (40, 30) in
                        // a 120 px row at (0, 500) gives (40, 410).
                        itemListener.onItemLongClick(info, touchX + location[0], touchY + location[1] - v.getHeight());
                        return true;
                    }
                });
            }

            item_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the down event is recorded, and returning false lets click and
                    // long-click handling still run.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchX = (int) event.getX();
                        touchY = (int) event.getY();
                    }
                    return false;
                }
            });

        }

    }
}
