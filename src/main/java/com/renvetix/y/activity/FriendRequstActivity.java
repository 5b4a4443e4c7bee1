/*
 * Lists pending friend requests for the signed-in user and lets the user accept or reject each
 * one. onResume calls loadRequests, which posts the user id, parses the reply into FriendBean rows
 * for the adapter and toggles the empty-state text. The ItemRemoveRecyclerView reports row actions
 * through the ItemRemoveListener methods. These look up the FriendBean at the given position and
 * pass it to respondToRequest. A successful reply triggers loadRequests again, so the list
 * reflects the decision.
 */
package com.renvetix.y.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.adapter.FriendRequestAdapter;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.FriendBean;
import com.renvetix.y.utils.DividerItemDecoration;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.utils.JsonUtils;
import com.renvetix.y.utils.ItemRemoveListener;
import com.renvetix.y.view.ItemRemoveRecyclerView;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements ItemRemoveListener so the recycler view's click, accept and reject callbacks come
 * back to this activity.
 */
public class FriendRequstActivity extends BaseActivity implements ItemRemoveListener {
    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tvMore;
    @BindView(R.id.ry_view)
    ItemRemoveRecyclerView recyclerView;
    @BindView(R.id.tv_no_requst)
    TextView tvNoRequst;
    /**
     * requests is null until the first successful load. The accept and reject handlers index into
     * it by the position the list reports.
     */
    private List<FriendBean> requests;
    private FriendRequestAdapter requestAdapter;

    /**
     * Sends the decision as status "2" when agree is true and "3" otherwise, with userId set to
     * the current user and pId to the requester's id from bean. On success the whole list is
     * reloaded instead of being edited locally. Any exception while building or sending the
     * request is only logged.
     */
    private void respondToRequest(final FriendBean bean, boolean agree) {
        try {
            JSONObject object = new JSONObject();
            object.put("userId", App.getInstance().getUser().getId());
            object.put("pId", bean.getId());
            object.put("status", agree?"2":"3");
            ApiClient.getInstance().handleFriendRequest(object.toString())
                    .a(bindUntilEvent(lifecycle()))
                    .a(new ApiCallback(this, true) {
                        @Override
                        protected void onSuccess(String data) {
                            loadRequests();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_requst);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick(R.id.tv_user)
    void setTvUser() {
        ActivityUtils.finishActivity(this);
    }

    /**
     * 拒绝
     */
    @Override
    public void onRejectClick(int position) {
        // Reads the bean at position in the most recently loaded list and sends status "3" for it.
        FriendBean bean = requests.get(position);
        respondToRequest(bean,false);
    }

    /**
     * 接收
     */
    @Override
    public void onAcceptClick(int position) {
        // Same lookup as onRejectClick, but sends status "2".
        FriendBean bean = requests.get(position);
        respondToRequest(bean,true);
    }

    /**
     * Needs the views bound in onCreate. Only the back icon and title are set up here, and tvMore
     * keeps its layout state.
     */
    private void initViews() {
        tvUser.setVisibility(View.VISIBLE);
        tvUser.setText(R.string.back_icon);
        tvUser.setTextSize(25);
        titleBarText.setText(getString(R.string.friend_request));

        requestAdapter = new FriendRequestAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(requestAdapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // Routes the recycler view's callbacks to this activity's ItemRemoveListener methods.
        recyclerView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from another screen.
        loadRequests();
    }

    private void loadRequests() {
        try {
            JSONObject o = new JSONObject();
            o.put("userId", App.getInstance().getUser().getId());
            ApiClient.getInstance().getFriendRequests(o.toString())
                    .a(bindUntilEvent(lifecycle()))
                    .a(new ApiCallback(this, true) {
                        @Override
                        protected void onSuccess(String data) {
                            // Each reply replaces both requests and the adapter data. An empty
                            // list shows tvNoRequst, and any other size hides it.
                            requests = JsonUtils.parseList(data, FriendBean.class);
                            requestAdapter.setData(requests);
                            if (requests.size() == 0) {
                                tvNoRequst.setVisibility(View.VISIBLE);
                            } else {
                                tvNoRequst.setVisibility(View.GONE);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
