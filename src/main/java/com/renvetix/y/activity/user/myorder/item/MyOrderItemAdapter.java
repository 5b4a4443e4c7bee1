/*
 * Backs an order list in a RecyclerView through a base adapter that manages header and footer
 * views. HolderView binds one OrderBean per row, setting the status text, buttons, image, prices
 * and quantities. Clicks on the row, the remove button and the shop area go to an
 * OrderActionListener set by the owner. addOrders appends a page and sets the loading footer to
 * TheEnd or Loading from the page size, and removeOrder drops one row. pageCounter is read and
 * reset by MyOrderItemFragment and advanced by getLastId.
 */
package com.renvetix.y.activity.user.myorder.item;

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
import com.renvetix.y.bean.OrderBean;
import com.renvetix.app.utils.ImageLoader;
import com.valtalia.library.base.BaseHeaderAndFootViewRecyclerAdapter;
import com.valtalia.library.utils.ArithUtil;
import com.valtalia.library.utils.DateUtils;
import com.valtalia.library.widget.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderItemAdapter extends BaseHeaderAndFootViewRecyclerAdapter {

    /**
     * Shared with MyOrderItemFragment, which clears this list directly when a first-page result
     * arrives.
     */
    List<OrderBean> orders = new ArrayList<>();
    OrderActionListener listener;

    /**
     * Paging value shared with MyOrderItemFragment: the fragment resets it to 0 on a first-page
     * result and sends it as the offset of a plain load.
     */
    int pageCounter = 0;

    public MyOrderItemAdapter(Context context) {
        super(context);
    }

    /**
     * Wraps a header or footer view in the same holder type; because its bindings are optional
     * lookups, any absent ids just stay null.
     */
    public HolderView createHolderFromView(View view, int viewType) {
        return new HolderView(view);
    }

    public HolderView createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false);
        return new HolderView(v);
    }

    /**
     * Each call increments pageCounter before returning it, so after a reset the first call
     * returns "1" and the next returns "2". The fragment parses this string back into the offset
     * for the next request.
     */
    @Override
    public String getLastId() {
        pageCounter++;
        return pageCounter + "";
    }

    @Override
    public int getContentCount() {
        return orders.size();
    }

    @Override
    public int getContentViewType(int position) {
        // There is a single content view type, so every row is inflated from item_my_order.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HolderView) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onHeaderAndFootViewHolder(View view, int viewType) {
        return createHolderFromView(view, viewType);
    }

    public void bindHolder(HolderView holder, int position) {
        holder.bindData(orders.get(position), position);
    }

    /**
     * Removes by index, using the int overload of List.remove, so an index outside orders throws
     * IndexOutOfBoundsException. The whole list is redrawn, so bound rows pick up their new
     * positions.
     */
    public void removeOrder(int position) {
        orders.remove(position);
        notifyDataSetChanged();
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    public void addOrders(List<OrderBean> list) {

        // A page shorter than top is treated as the last page. With a top of 10, a page of 7 sets
        // TheEnd and a page of 10 keeps Loading; an empty list also sets TheEnd.
        if (list.size() < top) {
            setFooterViewStatus(LoadingFooter.State.TheEnd);
        } else {
            setFooterViewStatus(LoadingFooter.State.Loading);
        }

        // Appends rather than replaces; the fragment clears orders itself before a first-page
        // result gets here.
        orders.addAll(list);
        notifyDataSetChanged();
    }

    public static abstract class OrderActionListener {
        public abstract void onOrderClick(OrderBean order);

        public abstract void onRemoveClick(OrderBean order, int position);

        public abstract void onShopClick(OrderBean order);
    }

    class HolderView extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout)
        LinearLayout item_layout;
        @BindView(R.id.layout_shop)
        LinearLayout layout_shop;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_status)
        TextView txt_status;
        @BindView(R.id.btn_remove)
        LinearLayout btn_remove;
        @BindView(R.id.img_shop)
        ImageView img_shop;
        @BindView(R.id.txt_shop_name)
        TextView txt_shop_name;
        @BindView(R.id.txt_price)
        TextView txt_price;
        @BindView(R.id.txt_shop_desc)
        TextView txt_shop_desc;
        @BindView(R.id.txt_count)
        TextView txt_count;
        @BindView(R.id.txt_actually_count)
        TextView txt_actually_count;
        @BindView(R.id.txt_actually_money)
        TextView txt_actually_money;
        @BindView(R.id.btn_pay)
        TextView btn_pay;

        public HolderView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(final OrderBean order, final int position) {

            txt_time.setText(DateUtils.longToString(order.getCreateAt(), "yyyy-MM-dd"));
            // Both buttons are hidden first so that a recycled holder does not keep a button shown
            // for an earlier order; the status cases below turn on only the button that applies.
            btn_remove.setVisibility(View.GONE);
            btn_pay.setVisibility(View.GONE);

            // Status 1 shows pending payment together with the pay button. Status 2 takes its text
            // from the logistic value 0, 1 or 2, and only 2 also shows the remove button. Any
            // other status or logistic value sets no status text.
            switch (order.getStatus()) {

                case 1:// pending payment

                    txt_status.setText(R.string.pending_payment);
                    btn_pay.setVisibility(View.VISIBLE);

                    break;
                case 2://pending shipment / pending receipt / transaction complete

                    switch (order.getLogistic()) {
                        case 0:
                            txt_status.setText(R.string.pending_shipment);
                            break;
                        case 1:
                            txt_status.setText(R.string.pending_receipt);
                            break;
                        case 2:
                            txt_status.setText(R.string.transaction_complete);
                            btn_remove.setVisibility(View.VISIBLE);
                            break;
                    }

                    break;
            }

            ImageLoader.loadRounded(context, img_shop, order.getIconUrl(), 0);
            txt_shop_name.setText(order.getName());
            // The unit price is passed through ArithUtil.div with 100 and printed with two
            // decimals; for a value of 1999 whose quotient is 19.99, the text is ￥:19.99.
            txt_price.setText("￥:" + String.format("%.2f", ArithUtil.div(order.getUnitPrice(), 100.0F)));
            txt_shop_desc.setText(order.getDetails());
            txt_count.setText("x" + order.getQuantity());
            // in_total is used as a format string, with the quantity as its argument.
            txt_actually_count.setText(String.format(context.getString(R.string.in_total), order.getQuantity()));

            txt_actually_money.setText("￥:" + String.format("%.2f", ArithUtil.div(order.getTotalFee(), 100.0F)));

            // Click listeners are attached only when a listener is set. position is the value at
            // bind time, and it is what onRemoveClick reports.
            if (listener != null) {

                item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        listener.onOrderClick(order);
                    }
                });

                btn_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onRemoveClick(order, position);
                    }
                });

                layout_shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        listener.onShopClick(order);
                    }
                });
            }
        }
    }
}
