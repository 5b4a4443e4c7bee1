/*
 * Lists the user's saved commodities, with pull-to-refresh, paging and a long-press menu that
 * removes an entry. initViews sets up the list and asks the presenter for the first page. The
 * presenter calls back into onDataLoaded, which replaces or extends the adapter's items depending
 * on the page number it gets. Tapping an item opens its detail screen, and a removal makes the
 * presenter call refresh, which reloads from page 0.
 */
package com.renvetix.y.activity.user.collection;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.ShopBean;
import com.valtalia.library.base.BaseHeaderAndFootViewRecyclerAdapter;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.widget.TipView;

import java.util.List;

@RequiresPresenter(CollectionPresenter.class)
public class CollectionActivity extends BaseActivity<CollectionPresenter> {

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layout_refresh;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.layout_bg)
    RelativeLayout layout_bg;


    /**
     * Created in initPushService, so it stays null until initViews has run.
     */
    CollectionAdapter adapter;

    private void initPushService() {
        setToolBarInfo(getRsString(R.string.my_collection), true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);

        recycler_view.setItemAnimator(new DefaultItemAnimator());

        adapter = new CollectionAdapter(this);
        recycler_view.setAdapter(adapter);

        // The page number given to loadMore must parse as an integer; when it comes from the
        // adapter's getLastId it counts 1, 2, 3 and so on after the first page.
        adapter.setFootView(10, new BaseHeaderAndFootViewRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void loadMore(int perSize, String lastId) {
                getPresenter().loadPage(Integer.parseInt(lastId), perSize);
            }
        });

        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 0 tells onDataLoaded to drop the current items before adding the new ones.
                getPresenter().loadPage(0, adapter.top);
            }
        });

        // lastIdIndex is still 0 at this point, so the first load also takes the clearing branch.
        getPresenter().loadPage(adapter.lastIdIndex, adapter.top);

        adapter.setItemListener(new CollectionAdapter.ItemListener() {
            @Override
            public void onItemClick(ShopBean bean) {
                getPresenter().openShopInfo(bean.getCommodityId());
            }

            @Override
            public void onItemLongClick(final ShopBean bean, int x, int y) {

                // The menu opens at the screen point the adapter computed, inside layout_bg; its
                // single item, at index 0, removes the commodity from the collection.
                new TipView.Builder(CollectionActivity.this.getApplicationContext(), layout_bg, x, y)
                        .addItem(new TipView.TipItem("\u53d6\u6d88\u6536\u85cf"))
                        .setOnItemClickListener(new TipView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(String item, int p) {
                                                        switch (p) {
                                                            case 0:
                                                                getPresenter().cancelCollection(bean.getCommodityId());
                                                                break;
                                                        }
                                                    }

                                                    @Override
                                                    public void dismiss() {

                                                    }
                                                }

                        ).create();

            }
        });
    }

    public void refresh() {
        getPresenter().loadPage(0, adapter.top);

    }

    public void onDataLoaded(List<ShopBean> data, int checkId) {
        // Page 0 means a fresh list: the old items are cleared and the page counter is reset, so
        // the next load-more asks for page 1 again. Any other page is appended.
        if (checkId == 0) {
            adapter.items.clear();
            adapter.lastIdIndex = 0;
        }
        // The refresh spinner is stopped on every result, not only after a pull.
        layout_refresh.setRefreshing(false);
        adapter.addItems(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initPushService();
    }
}
