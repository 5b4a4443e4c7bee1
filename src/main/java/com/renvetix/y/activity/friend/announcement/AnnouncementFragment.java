/*
 * Shows the paged announcement list with pull-to-refresh and load-more, and opens an
 * announcement's content URL in an H5 screen when it is tapped. finishCreateView builds the
 * RecyclerView and adapter before issuing the first request, and lazyLoad issues the same request
 * again. Every request goes through the presenter, which calls back onAnnouncementsLoaded with the
 * lastId that was requested.
 */
package com.renvetix.y.activity.friend.announcement;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renvetix.y.R;
import com.renvetix.y.base.BaseH5Activity;
import com.renvetix.y.bean.AnnouncementBean;
import com.valtalia.library.base.BaseHeaderAndFootViewRecyclerAdapter;
import com.valtalia.library.base.RxBaseLazyFragment;
import com.valtalia.library.mvp.RequiresPresenter;

import java.util.List;

@RequiresPresenter(AnnouncementPresenter.class)
public class AnnouncementFragment extends RxBaseLazyFragment<AnnouncementPresenter> {

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layout_refresh;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    AnnouncementAdapter adapter;

    private void loadData() {
        layout_refresh.setRefreshing(true);
        // Passes the adapter's current counter, so before any paging this asks for lastId 0 with
        // page size top.
        getPresenter().loadAnnouncements(adapter.idCounter, adapter.top);
    }

    public void onAnnouncementsLoaded(List<AnnouncementBean> items, int lastId) {
        // A lastId of 0 marks a first page, from startup or a swipe refresh, so the old rows and
        // the counter are dropped before the new batch is appended.
        if (lastId == 0) {
            adapter.items.clear();
            adapter.idCounter = 0;
        }

        layout_refresh.setRefreshing(false);

        adapter.appendItems(items);
    }

    @Override
    public void finishCreateView(Bundle state) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        adapter = new AnnouncementAdapter(getActivity());
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new AnnouncementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AnnouncementBean bean) {
                BaseH5Activity.start(
                        getActivity()
                        , null
                        , bean.getContentUrl());
            }
        });

        // The footer hands over the string from getLastId; that string comes from String.valueOf
        // of an int, so parseInt gets a number back.
        adapter.setFootView(10, new BaseHeaderAndFootViewRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void loadMore(int top, String lastId) {
                getPresenter().loadAnnouncements(Integer.parseInt(lastId), top);
            }
        });

        // This must come after the adapter is created, since loadData reads adapter.idCounter and
        // adapter.top.
        loadData();

        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Requesting lastId 0 makes onAnnouncementsLoaded clear the list when the reply
                // arrives.
                getPresenter().loadAnnouncements(0, adapter.top);
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_announcement;
    }

    @Override
    protected void lazyLoad() {
        loadData();
    }
}
