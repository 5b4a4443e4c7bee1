/*
 * Shows the current user's pending unlock requests in a list and lets the user reject or accept
 * each one. On every resume the presenter fetches the list and hands it to showRequests, which
 * stores it and fills the adapter. The adapter reports button taps back through the
 * ItemActionListener callbacks, which look up the request by position in that stored list and ask
 * the presenter to respond. A successful response makes the presenter reload, so the list and the
 * empty-state label refresh after each decision.
 */
package com.renvetix.y.activity.friend.authRequest;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.AuthRequestBean;
import com.renvetix.app.utils.DividerItemDecoration;
import com.renvetix.app.utils.ItemActionListener;
import com.renvetix.main.view.DialogHelper;
import com.renvetix.main.view.ItemRemoveRecyclerView;
import com.valtalia.library.mvp.RequiresPresenter;

import java.util.List;

@RequiresPresenter(AuthRequestPresenter.class)
public class AuthRequestActivity extends BaseActivity<AuthRequestPresenter>
        implements ItemActionListener {
    @BindView(R.id.ry_view)
    ItemRemoveRecyclerView recyclerView;
    @BindView(R.id.tv_no_requst)
    TextView tvNoRequst;

    private AuthRequestAdapter adapter;
    /**
     * Kept in the same order as the adapter's copy, so adapter positions index straight into it;
     * null until the first load arrives.
     */
    private List<AuthRequestBean> requests;

    private void setupViews() {
        setToolBarInfo(getString(R.string.unlock_request),true);
        adapter = new AuthRequestAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter.setListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    public void showRequests(List<AuthRequestBean> requests) {
        this.requests = requests;
        adapter.setItems(requests);
        // An empty result shows the no-request label in place of the list.
        tvNoRequst.setVisibility(requests.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemRemoved(int position) {
        // Reject path: sends the request with accept false, which the presenter turns into code 2.
        getPresenter().respond(requests.get(position), false);
    }

    @Override
    public void onItemChanged(final int position) {
        // 弹窗确认后同意该开锁请求
        DialogHelper.showSingleButton(this, getRsString(R.string.auth_request_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().respond(requests.get(position), true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_requst;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the list is fetched again each time the
        // screen comes back to the foreground.
        getPresenter().loadRequests();
    }

}
