/*
 * Drives one circle feed list on a base adapter that adds header and footer views around the
 * content rows. Items only grow through addItems, which also sets the footer to loading or
 * finished. CircleItemFragment does the clearing and the pageIndex reset on a refresh, reaching
 * the package-visible fields directly. Content, header and footer rows all use HolderView.
 */
package com.renvetix.y.activity.friend.circle.item;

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
import com.renvetix.y.bean.ShopBean;
import com.valtalia.library.base.BaseHeaderAndFootViewRecyclerAdapter;
import com.valtalia.library.widget.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

public class CircleItemAdapter extends BaseHeaderAndFootViewRecyclerAdapter{
    List<ShopBean> items = new ArrayList<>();
    /**
     * Page counter shared with CircleItemFragment: the fragment reads it to request a page and
     * resets it to 0 on a restart, and getLastId advances it.
     */
    int pageIndex = 0;

    ItemListener listener ;

    public CircleItemAdapter(Context context) {
        super(context);
    }

    public HolderView createHeaderAndFootHolder(View headerAndFootView, int viewType) {
        return new HolderView(headerAndFootView);
    }

    public HolderView createContentHolder(ViewGroup parent, int viewType) {

        return new HolderView(LayoutInflater.from(context).inflate(R.layout.item_circle, parent, false));
    }

    public void bindContentHolder(HolderView holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getContentCount() {
        return items.size();
    }

    @Override
    public int getContentViewType(int position) {
        return 0;
    }

    @Override
    public String getLastId() {
        // Advances the counter before returning it, so starting from 0 the first call returns "1"
        // and the next "2".
        pageIndex ++;
        return String.valueOf(pageIndex);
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
    public RecyclerView.ViewHolder onHeaderAndFootViewHolder(View headerAndFootView, int viewType) {
        return createHeaderAndFootHolder(headerAndFootView, viewType);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void addItems(List<ShopBean> items){
        // A batch smaller than the inherited page size top means no more pages. With top 10, a
        // batch of 7 sets the footer to TheEnd, while a full batch of 10 keeps it Loading.
        setFooterViewStatus(items.size() < top ? LoadingFooter.State.TheEnd : LoadingFooter.State.Loading);
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public abstract static class ItemListener{

    }

    class HolderView extends RecyclerView.ViewHolder{
        @BindView(R.id.item_content)
        LinearLayout item_content;
        @BindView(R.id.img_shop)
        ImageView img_shop;
        @BindView(R.id.img_head)
        ImageView img_head;
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.txt_price)
        TextView txt_price;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        void bind(ShopBean item){

        }

    }
}
