/*
 * Lists a friend's lock authorisations, lets the user grant or revoke one by tapping it, and
 * offers an action sheet that filters the list. The friend's id and name arrive as intent extras.
 * Every onResume reloads the list through the presenter, and the result arrives in onAuthsLoaded.
 * allAuths holds the sorted full list, shownAuths holds the filtered list the adapter displays,
 * and filterMode records the chosen filter so a reload applies it again. Taps map positions
 * through shownAuths, so it has to stay in step with the list last given to the adapter.
 */
package com.renvetix.y.activity.friend.auth;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.app.utils.DividerItemDecoration;
import com.renvetix.main.view.FriendAuthComparator;
import com.renvetix.y.R;
import com.renvetix.y.adapter.FriendAuthAdapter;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.FriendAuthBean;
import com.valtalia.library.mvp.RequiresPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RequiresPresenter(FriendAuthPresenter.class)
public class FriendAuthListActivity extends BaseActivity<FriendAuthPresenter>
        implements OnItemClickListener {

    @BindView(R.id.ry_view)
    RecyclerView ryView;

    @BindView(R.id.tv_no_tips)
    TextView tvNoTips;

    @BindView(R.id.tv_more)
    TextView tv_more;

    private FriendAuthAdapter adapter;
    /**
     * This is 0 when the pId extra is missing, and loadFriendAuths then sends no request.
     */
    private int parentId;
    private String friendName;
    private List<FriendAuthBean> allAuths = new ArrayList<>(); // 全部门锁
    private List<FriendAuthBean> shownAuths; // 显示出来的门锁
    /**
     * 0 shows only unauthorised locks, 1 shows only authorised ones, and 3 shows everything; the
     * action sheet sets these values.
     */
    private int filterMode = 3; //过滤器
    private FriendAuthComparator comparator = new FriendAuthComparator();

    /**
     * Reads the intent extras, then sets up the toolbar, the list and the adapter; it is called
     * from initViews.
     */
    private void initPushService() {
        parentId = getIntent().getIntExtra("pId", 0);
        friendName = getIntent().getStringExtra("name");
        tv_more.setText(R.string.menu_batch_operation);

        setToolBarInfo(getString(R.string.authorized_management), true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ryView.setLayoutManager(layoutManager);
        ryView.setHasFixedSize(false);
        ryView.setItemAnimator(new DefaultItemAnimator());
        ryView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        adapter = new FriendAuthAdapter();
        ryView.setAdapter(adapter);
        adapter.setListener(this);

        // Gives shownAuths a non-null value before onAuthsLoaded replaces it.
        shownAuths = new ArrayList<>();
    }

    @Override
    public void onItemClick(Object item, int position) {
        // position indexes the adapter's current list, which is shownAuths under every filter.
        FriendAuthBean friendAuthBean = shownAuths.get(position);
        getPresenter().toggleAuth(friendAuthBean, parentId);
    }

    public void loadFriendAuths() {
        if (parentId == 0)
            return;
        getPresenter().loadAuths(parentId);
    }

    public void onAuthsLoaded(List<FriendAuthBean> authBeans) {
        allAuths = authBeans;
        // Sorts the server list in place with FriendAuthComparator before filtering, so every
        // filtered view keeps that order.
        Collections.sort(allAuths, comparator);
        shownAuths = new ArrayList<>();
        for (FriendAuthBean bean : allAuths) {
            // Mode 0 keeps beans with isAuth 0. Every other mode keeps beans with isAuth 1 here,
            // and for mode 3 that result is replaced by the full list just below.
            if (filterMode == 0) {
                if (0 == bean.getIsAuth()) {
                    shownAuths.add(bean);
                }
            } else {
                if (1 == bean.getIsAuth()) {
                    shownAuths.add(bean);
                }
            }
        }
        // In mode 3, shownAuths refers to the same list as allAuths, so taps index the full sorted
        // list.
        if (filterMode == 3) {
            shownAuths = allAuths;
            adapter.setFriends(allAuths);
        } else {
            adapter.setFriends(shownAuths);
        }

        // The empty-state tip follows the list the adapter now shows.
        tvNoTips.setVisibility(shownAuths.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_more})
    void setTvMore() {
        // Action-sheet positions 0, 1 and 2 map to unauthorised, authorised and all, in the order
        // of the string array.
        new AlertView(null, null, getString(R.string.cancel), null, new String[]{getString(R.string.unauthorized), getString(R.string.authorized), getString(R.string.all)}, FriendAuthListActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0://未授权

                        // Filters from allAuths rather than shownAuths, so switching from one
                        // filter to another does not stack them.
                        shownAuths = new ArrayList<>();
                        for (FriendAuthBean bean : allAuths) {
                            if (0 == bean.getIsAuth()) {
                                shownAuths.add(bean);
                            }
                        }
                        adapter.setFriends(shownAuths);
                        filterMode = 0;

                        if (shownAuths.size() == 0) {
                            tvNoTips.setVisibility(View.VISIBLE);
                        } else {
                            tvNoTips.setVisibility(View.GONE);
                        }
                        break;
                    case 1://已授权
                        shownAuths = new ArrayList<>();
                        for (FriendAuthBean bean : allAuths) {
                            if (1 == bean.getIsAuth()) {
                                shownAuths.add(bean);
                            }
                        }
                        filterMode = 1;
                        adapter.setFriends(shownAuths);

                        if (shownAuths.size() == 0) {
                            tvNoTips.setVisibility(View.VISIBLE);
                        } else {
                            tvNoTips.setVisibility(View.GONE);
                        }
                        break;
                    case 2://全部
                        // "All" uses mode 3, which is the value onAuthsLoaded checks for; the new
                        // ArrayList is replaced by allAuths on the next line.
                        filterMode = 3;
                        shownAuths = new ArrayList<>();
                        shownAuths = allAuths;
                        adapter.setFriends(shownAuths);
                        if (allAuths.size() == 0) {
                            tvNoTips.setVisibility(View.VISIBLE);
                        } else {
                            tvNoTips.setVisibility(View.GONE);
                        }

                        break;
                }
            }
        }).setCancelable(true).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_auth_list;
    }

    @Override
    public void initViews(Bundle state) {
        initPushService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list whenever the screen comes back into view.
        // The presenter also calls loadFriendAuths after each successful toggle.
        loadFriendAuths();
    }
}
