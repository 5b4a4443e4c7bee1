/*
 * Shows one category of shop items, chosen by type, in a paged pull-to-refresh list.
 * finishCreateView builds the adapter and listeners; the first page loads at once for type 1 and
 * otherwise waits for lazyLoad. Every load goes through ShopItemPresenter.fetchShopList, which
 * calls showShops back with the lastId it was sent. A lastId of 0 replaces the list and any other
 * value appends to it. Tapping an item asks the presenter for that item's detail.
 */
package com.renvetix.y.activity.shop.item;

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

@RequiresPresenter(ShopItemPresenter.class)
public class ShopItemFragment extends RxBaseLazyFragment<ShopItemPresenter> {
    /**
     * type is stored in the arguments as well as in the field, so finishCreateView can read it
     * back after the framework recreates the fragment.
     */
    public static ShopItemFragment newInstance(int type) {
        ShopItemFragment fragment  = new ShopItemFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_item;
    }

    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    @BindView(R.id.layout_refresh) SwipeRefreshLayout layout_refresh;

    ShopItemAdapter adapter;
    int type;

    @Override
    protected void lazyLoad() {
        loadShops();
    }

    private void loadShops() {
        layout_refresh.setRefreshing(true);
        // Sends the adapter's current lastIndex; when that is 0, the result replaces the list.
        getPresenter().fetchShopList(type, adapter.lastIndex, adapter.top);
        Log.i(TAG, "initWidget: 加载"+ type);
    }

    public void showShops(List<ShopBean> shops, int lastId ) {

        // A lastId of 0 marks a first page or a refresh, so the old rows and the page counter are
        // cleared before the new page is appended.
        if( lastId == 0 ){
            adapter.items.clear();
            adapter.lastIndex = 0;
        }
        layout_refresh.setRefreshing(false);
        adapter.appendItems(shops);
    }

    @Override
    public void finishCreateView(Bundle state) {

        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager( getActivity() );
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new ShopItemAdapter(getActivity());
        recycler_view.setAdapter(adapter);

        adapter.setItemClickListener( new ShopItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick( final ShopBean shop) {
                getPresenter().fetchShopDetail( shop.getId());

            }
        });

        // 设置底部视图
        adapter.setFootView(10, new BaseHeaderAndFootViewRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void loadMore(int pageSize, String lastId) {
                // lastId arrives as text and is parsed as a decimal integer before it reaches the
                // presenter.
                getPresenter().fetchShopList( type, Integer.parseInt(lastId), pageSize);
            }
        });

        if ( type ==1){
            loadShops();
        }

        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing 0 makes showShops clear the list and reset lastIndex before showing the
                // fresh page.
                getPresenter().fetchShopList( type,0, adapter.top);
            }
        });
    }

}
