/*
 * Shows one category of orders, chosen by orderType, as a pull-to-refresh list backed by
 * MyOrderItemAdapter, and hands all network work to MyOrderItemPresenter. Each load sends the
 * presenter an offset, and results come back through onOrdersLoaded. An offset of 0 replaces the
 * list and resets paging, while any other offset appends. Row actions become presenter calls:
 * tapping an unpaid order starts payment, removing a row asks for confirmation first, and tapping
 * the shop opens its info.
 */
package com.renvetix.y.activity.user.myorder.item;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.renvetix.y.R;
import com.renvetix.y.bean.OrderBean;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.base.BaseHeaderAndFootViewRecyclerAdapter;
import com.valtalia.library.base.RxBaseLazyFragment;
import com.valtalia.library.mvp.RequiresPresenter;

import java.util.List;

@RequiresPresenter(MyOrderItemPresenter.class)
public class MyOrderItemFragment extends RxBaseLazyFragment<MyOrderItemPresenter> {


    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layout_refresh;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    int orderType;
    MyOrderItemAdapter adapter;

    /**
     * orderType is set before the fragment is attached and is also kept in the arguments.
     */
    public static MyOrderItemFragment newInstance(int orderType) {

        MyOrderItemFragment fragment = new MyOrderItemFragment();
        fragment.orderType = orderType;
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_item;
    }

    @Override
    protected void lazyLoad() {
        loadOrders();
    }

    private void loadOrders() {

        // The spinner is stopped in onOrdersLoaded, or by the presenter on failure or error.
        layout_refresh.setRefreshing(true);
        // adapter.pageCounter serves as the offset, so right after a reset this loads from 0 and
        // the result replaces the list.
        getPresenter().loadOrders(orderType, adapter.pageCounter, adapter.top);

        Log.i(TAG, "initWidget: 加载" + orderType);
    }

    public void onOrdersLoaded(List<OrderBean> list, int offSet) {

        // offSet echoes the value sent with the request. A refresh or fresh load sends 0, which
        // clears the list and paging, while a load-more sends the number from getLastId, and its
        // result is appended.
        if (offSet == 0) {
            adapter.orders.clear();
            adapter.pageCounter = 0;
        }

        layout_refresh.setRefreshing(false);
        adapter.addOrders(list);
    }

    public void removeOrder(int position) {
        adapter.removeOrder(position);
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {

        if (getArguments() != null) {
            // The type is read back from the arguments so it survives when the fragment is
            // recreated without newInstance; the field value is only the fallback.
            orderType = getArguments().getInt("orderType", orderType);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        adapter = new MyOrderItemAdapter(getActivity());
        recycler_view.setAdapter(adapter);

        adapter.setListener(new MyOrderItemAdapter.OrderActionListener() {
            @Override
            public void onOrderClick(OrderBean order) {

                // Only status 1, pending payment, starts a payment; taps on other orders do
                // nothing.
                if (order.getStatus() == 1) {
                    getPresenter().payOrder(order.getId(), order.getTotalFee(), order.getDetails(), 1);
                }
            }

            @Override
            public void onRemoveClick(final OrderBean order, final int position) {

                // The delete request runs only from the dialog's button, and the row is removed
                // later, when the presenter's request succeeds.
                DialogHelper.showSingleButton(getActivity(), getString(R.string.want_delete_record), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        getPresenter().deleteOrder(order.getId(), position);
                    }
                });
            }

            @Override
            public void onShopClick(OrderBean order) {

                getPresenter().openShop(order.getCommodityId());
            }
        });

        // lastId comes from the adapter's getLastId as a decimal string, and parseInt turns it
        // back into the offset.
        adapter.setFootView(10, new BaseHeaderAndFootViewRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void loadMore(int pageSize, String lastId) {

                getPresenter().loadOrders(orderType, Integer.parseInt(lastId), pageSize);
            }
        });

        // Only type 0 loads here; the other pages wait for lazyLoad.
        if (orderType == 0) {
            loadOrders();
        }

        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh always asks for offset 0, so its result replaces the list instead of
                // appending.
                getPresenter().loadOrders(orderType, 0, adapter.top);
            }
        });
    }
}
