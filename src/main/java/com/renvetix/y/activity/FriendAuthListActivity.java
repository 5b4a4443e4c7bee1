/*
 * Shows a friend's per-lock authorizations, lets the user filter them by state and toggles a
 * lock's authorization when a row is tapped. The friend id pId arrives through the intent.
 * onResume fetches the list from the server, sorts it with FriendAuthComparator and applies the
 * current filterMode. allAuths holds the full fetched list and filteredAuths the list shown by the
 * adapter, so row positions index filteredAuths. Tapping a row sends an add or cancel request and,
 * on success, refetches, so the filter is applied to fresh data.
 */
package com.renvetix.y.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.y.R;
import com.renvetix.y.adapter.AuthListAdapter;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.FriendAuthBean;
import com.renvetix.y.utils.DividerItemDecoration;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.utils.JsonUtils;
import com.renvetix.y.view.FriendAuthComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class FriendAuthListActivity extends BaseActivity implements OnItemClickListener {

    private AuthListAdapter adapter;

    @BindView(R.id.ry_view)
    RecyclerView ryView;

    @BindView(R.id.tv_user)
    FontTextView tvUser;

    @BindView(R.id.title_bar_text)
    TextView titleBarText;

    @BindView(R.id.tv_more)
    FontTextView tvMore;

    /**
     * Friend id from the intent; 0, the default when the extra is missing, stops loadAuthList from
     * sending any request.
     */
    private int pId;

    @BindView(R.id.tv_no_tips)
    TextView tvNoTips;

    private String friendName;

    /**
     * Full sorted list from the last successful fetch; it starts empty, so filtering before the
     * first response yields an empty list.
     */
    private List<FriendAuthBean> allAuths;

    /**
     * List currently given to the adapter. onItemClick relies on its indices matching the rows,
     * and in the "all" mode it is the same object as allAuths.
     */
    private List<FriendAuthBean> filteredAuths;

    /**
     * Read by loadAuthList, so a refetch keeps the filter picked in setTvMore.
     */
    private int filterMode = 3;//  0 未授权 1 授权  3 全部

    private FriendAuthComparator sortComparator = new FriendAuthComparator();

    /**
     * Must run after ButterKnife.bind because it uses the bound views; it also creates the adapter
     * and the empty lists that later callbacks use.
     */
    private void initViews() {
        pId = getIntent().getIntExtra("pId",0);
        friendName = getIntent().getStringExtra("name");
        tvUser.setVisibility(View.VISIBLE);
        tvUser.setText(R.string.back_icon);
        tvUser.setTextSize(25);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(R.string.more_icon);
        tvMore.setTextSize(25);
        titleBarText.setText(getString(R.string.authorized_management));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ryView.setLayoutManager(linearLayoutManager);
        ryView.setHasFixedSize(false);
        ryView.setItemAnimator(new DefaultItemAnimator());
        ryView.addItemDecoration(new DividerItemDecoration(this, 1));

        adapter = new AuthListAdapter();
        ryView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        allAuths = new ArrayList<>();
        filteredAuths = new ArrayList<>();
    }

    private void loadAuthList(){
        if(pId !=0){
            try{
                JSONObject object = new JSONObject();
                object.put("userId", App.getInstance().getUser().getId());
                object.put("pId",pId);
                // bindUntilEvent ends the subscription at the lifecycle event given by
                // getUnbindEvent; userId comes from the logged-in user held by App.
                ApiClient.getInstance().getFriendAuthList(object.toString()).compose(bindUntilEvent(getUnbindEvent())).subscribe(new ApiCallback(this,true) {

                    @Override
                    protected void onSuccess(String s) {
                        allAuths = JsonUtils.parseList(s, FriendAuthBean.class);
                        Collections.sort(allAuths,sortComparator);
                        filteredAuths = new ArrayList<>();
                        // For filterMode 0 the loop keeps isAuth 0 entries, and any other mode
                        // keeps isAuth 1 entries. Example: isAuth values [1,0,1] with mode 1 give
                        // two rows.
                        for(FriendAuthBean bean : allAuths){
                            if(filterMode ==0){
                                if(bean.getIsAuth()==0){
                                    filteredAuths.add(bean);
                                }
                            }else{
                                if(bean.getIsAuth()==1){
                                    filteredAuths.add(bean);
                                }
                            }
                        }
                        // Mode 3 discards the loop result and shows the whole list, so
                        // filteredAuths and allAuths are then the same list.
                        if(filterMode ==3){
                            filteredAuths = allAuths;
                            adapter.setData(allAuths);
                        }else{
                            adapter.setData(filteredAuths);
                        }
                        // The empty-state text follows the list actually shown, not the full list.
                        if(filteredAuths.size()==0){
                            tvNoTips.setVisibility(View.VISIBLE);
                        }else{
                            tvNoTips.setVisibility(View.GONE);
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses the request from the row's current state: isAuth 0 calls addAuth, and anything else
     * calls cancelAuth. The list is not edited locally; a successful reply refetches it, so both
     * the row's new state and the filter come from the server.
     */
    private void toggleAuth(FriendAuthBean friendAuthBean){
        try{
            JSONObject object = new JSONObject();
            object.put("userId", App.getInstance().getUser().getId());
            object.put("pId", pId);
            object.put("lockId",friendAuthBean.getLockId());
            (friendAuthBean.getIsAuth()==0 ? ApiClient.getInstance().addAuth(object.toString())
                    : ApiClient.getInstance().cancelAuth(object.toString())).compose(bindUntilEvent(getUnbindEvent())).subscribe(new ApiCallback(this,true) {

                @Override
                protected void onSuccess(String s) {
                    loadAuthList();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // position indexes filteredAuths, which is exactly the list last passed to the adapter.
        FriendAuthBean friendAuthBean = filteredAuths.get(position);
        toggleAuth(friendAuthBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_auth_list);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list each time the activity returns
        // to the foreground.
        loadAuthList();
    }

    @OnClick(R.id.tv_user)
    void setTvUser() {
        ActivityUtils.finishActivity(this);
    }

    @OnClick(R.id.tv_more)
    void setTvMore() {
        // The item order sets the positions handled below: 0 unauthorized, 1 authorized, 2 all.
        String[] items = new String[]{getString(R.string.unauthorized),getString(R.string.authorized),getString(R.string.all)};
        new AlertView(null, null, getString(R.string.cancel), null,
                items, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Each case filters the cached allAuths without a network call and stores the
                // mode, so the next loadAuthList applies the same filter. Position 2 maps to
                // filterMode 3, not 2.
                switch (position){
                    case 0:
                        filteredAuths = new ArrayList<>();
                        for(FriendAuthBean b : allAuths){
                            if(b.getIsAuth()==0){
                                filteredAuths.add(b);
                            }
                        }
                        adapter.setData(filteredAuths);
                        filterMode =0;
                        if(filteredAuths.size()==0){
                            tvNoTips.setVisibility(View.VISIBLE);
                        }else{
                            tvNoTips.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        filteredAuths = new ArrayList<>();
                        for(FriendAuthBean b : allAuths){
                            if(b.getIsAuth()==1){
                                filteredAuths.add(b);
                            }
                        }
                        filterMode =1 ;
                        adapter.setData(filteredAuths);
                        if(filteredAuths.size()==0){
                            tvNoTips.setVisibility(View.VISIBLE);
                        }else{
                            tvNoTips.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        filterMode =3;
                        filteredAuths= new ArrayList<>();
                        filteredAuths = allAuths;
                        adapter.setData(filteredAuths);
                        if(allAuths.size()==0){
                            tvNoTips.setVisibility(View.VISIBLE);
                        }else{
                            tvNoTips.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }).setCancelable(true).show();
    }
}
