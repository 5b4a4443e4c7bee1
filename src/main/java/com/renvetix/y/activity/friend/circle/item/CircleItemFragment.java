/*
 * Holds one circle feed list with pull-to-refresh and a load-more footer, fetching pages through
 * CircleItemPresenter. Initial loads, refreshes and load-more requests all go to loadShops. The
 * results come back to showItems, which restarts the list for page 0 and appends otherwise. The
 * fragment shares state with the adapter directly, reading and resetting its pageIndex and items.
 */
package com.renvetix.y.activity.friend.circle.item;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.renvetix.y.R;
import com.renvetix.y.bean.ShopBean;
import com.valtalia.library.base.BaseHeaderAndFootViewRecyclerAdapter;
import com.valtalia.library.base.RxBaseLazyFragment;
import com.valtalia.library.mvp.RequiresPresenter;

import java.util.List;

@RequiresPresenter(CircleItemPresenter.class)
public class CircleItemFragment extends RxBaseLazyFragment<CircleItemPresenter> {
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layout_refresh;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    CircleItemAdapter adapter;
    /**
     * Feed type sent with every request; only type 1 loads as soon as the view is created, and
     * other types wait for lazyLoad.
     */
    int feedType;

    private void loadData(){
        layout_refresh.setRefreshing(true);
        // Requests the adapter's current page, with its page size as the limit.
        getPresenter().loadShops(feedType,adapter.pageIndex,adapter.top);
        Log.i(TAG, "initWidget: 加载"+feedType);
    }

    public void showItems(List<ShopBean> items, int pageIndex){
        // Page 0 means a fresh load or refresh, so the old rows and the page counter are cleared
        // before the new batch is added.
        if(pageIndex == 0){
            adapter.items.clear();
            adapter.pageIndex = 0;
        }
        // The spinner stops before the rows are added, whether the batch is full or short.
        layout_refresh.setRefreshing(false);
        adapter.addItems(items);
    }

    @Override
    public void finishCreateView(Bundle state) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new CircleItemAdapter(getActivity());
        recycler_view.setAdapter(adapter);
        adapter.setListener(new CircleItemAdapter.ItemListener() {
        });
        adapter.setFootView(10, new BaseHeaderAndFootViewRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void loadMore(int i, String s) {
                // The string is parsed as the page index and must be numeric, or parseInt throws
                // NumberFormatException; the int is passed on as the limit.
                getPresenter().loadShops(feedType,Integer.parseInt(s),i);
            }
        });
        if(feedType == 1){
            loadData();
        }

        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always asks for page 0, which showItems treats as a restart.
                getPresenter().loadShops(feedType,0,adapter.top);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_item;
    }

    @Override
    protected void lazyLoad() {
        loadData();
    }

}
