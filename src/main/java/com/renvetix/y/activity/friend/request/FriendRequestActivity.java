/*
 * Lists incoming friend requests and lets the user accept or decline each one. Every onResume asks
 * the presenter to load the list, which arrives in showRequests and is kept both here and in the
 * adapter. Item actions index into that stored list and send the response, after which the
 * presenter reloads and showRequests replaces the data.
 */
package com.renvetix.y.activity.friend.request;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.FriendBean;
import com.renvetix.app.utils.DividerItemDecoration;
import com.renvetix.app.utils.ItemActionListener;
import com.renvetix.main.view.ItemRemoveRecyclerView;
import com.valtalia.library.mvp.RequiresPresenter;

import java.util.List;

@RequiresPresenter(FriendRequestPresenter.class)
public class FriendRequestActivity extends BaseActivity<FriendRequestPresenter> implements ItemActionListener {
    @BindView(R.id.ry_view)
    ItemRemoveRecyclerView recyclerView;

    @BindView(R.id.tv_no_requst)
    TextView tvNoRequst;

    private FriendRequestAdapter adapter;
    private List<FriendBean> requests;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_friend_requst;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupViews();
    }


    private void setupViews()
    {
        setToolBarInfo(getRsString(R.string.friend_request),true);
        adapter = new FriendRequestAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // Registers this activity as the ItemActionListener, whose callbacks below receive item
        // positions.
        recyclerView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(View itemView, int position) {

    }

    /**
     * Stores the same list that the adapter copies, so positions from item callbacks index both
     * alike; an empty list shows the "no request" text.
     */
    public void showRequests(List<FriendBean> requests)
    {
        this.requests = requests;
        adapter.setRequests(this.requests);
        tvNoRequst.setVisibility(requests.size()==0?View.VISIBLE:View.GONE);
    }

    // Declines the request
    @Override
    public void onItemRemoved(int position) {

        // The row's FriendBean comes from the list last passed to showRequests.
        getPresenter().respondToRequest(requests.get(position),false);
    }

    // Accepts the request
    @Override
    public void onItemChanged(int position) {

        getPresenter().respondToRequest(requests.get(position),true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed after returning from another screen.
        getPresenter().loadRequests();
    }
}
