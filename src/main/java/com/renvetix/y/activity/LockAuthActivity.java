/*
 * Shows the authorization entries for one lock and lets the user grant or revoke each one.
 * onResume fetches the list for the intent's lock id into allBeans and derives shownBeans from
 * filterMode. The tv_more action sheet changes filterMode and refilters locally, with no network
 * call. Tapping a row looks up its bean in shownBeans by position, sends addAuth or cancelAuth
 * depending on its isAuth value, and reloads the list on success, so what is shown always comes
 * from the latest server response.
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
import com.renvetix.y.adapter.AuthAdapter;
import com.renvetix.y.app.App;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.LockAuthBean;
import com.renvetix.y.utils.ListDividerDecoration;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.utils.JsonUtils;

import io.reactivex.h_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LockAuthActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tvMore;
    @BindView(R.id.ry_view)
    RecyclerView ryView;
    @BindView(R.id.tv_no_tips)
    TextView tvNoTips;

    private String lockId;

    private AuthAdapter adapter;
    /**
     * Full result of the last load; it is never filtered in place, so switching filters can
     * rebuild shownBeans from it.
     */
    private List<LockAuthBean> allBeans = new ArrayList<>();
    /**
     * The list last handed to adapter.setData; row positions from clicks index into it, so every
     * change to the adapter data must also update this field.
     */
    private List<LockAuthBean> shownBeans;
    /**
     * Filter selector: 0 keeps entries with isAuth 0, 2 keeps isAuth 1, 3 keeps everything;
     * starting at 3 makes the first load show all entries.
     */
    private int filterMode = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_auth);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only once, refreshes the list when the user comes back to
        // this screen.
        loadAuthList();
    }

    @OnClick(R.id.tv_user)
    void setTvUser(){
        ActivityUtils.finishActivity(this);
    }

    @OnClick(R.id.tv_more)
    void setTvMore(){
        new AlertView(null,null,getString(R.string.cancel),null,new String[]{
                getString(R.string.unauthorized),getString(R.string.authorized),getString(R.string.all)
        },this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Positions follow the order of the option strings: 0 unauthorized, 1 authorized,
                // 2 all; cancel is passed separately and has no case here.
                switch (position){
                    case 0:
                        //未授权
                        filterMode = 0;
                        shownBeans = new ArrayList<>();
                        for (LockAuthBean bean :
                                allBeans) {
                            // Only entries whose isAuth is exactly 0 pass; any other value,
                            // including 1, is left out.
                            if(bean.getIsAuth().intValue() == 0)
                                shownBeans.add(bean);
                        }
                        adapter.setData(shownBeans);
                        // The empty-state text replaces the list when the filter matches nothing,
                        // e.g. choosing unauthorized when every entry has isAuth 1.
                        if(shownBeans.size() == 0)
                            tvNoTips.setVisibility(View.VISIBLE);
                        else
                            tvNoTips.setVisibility(View.GONE);
                        break;
                    case 1:
                        //已授权
                        filterMode = 2;
                        shownBeans = new ArrayList<>();
                        for (LockAuthBean bean :
                                allBeans) {
                            if(bean.getIsAuth().intValue() == 1)
                                shownBeans.add(bean);
                        }
                        adapter.setData(shownBeans);
                        if(shownBeans.size() == 0)
                            tvNoTips.setVisibility(View.VISIBLE);
                        else
                            tvNoTips.setVisibility(View.GONE);
                        break;
                    case 2:
                        //全部
                        filterMode = 3;
                        shownBeans = new ArrayList<>();
                        // Shares the allBeans instance instead of copying it; the next load
                        // assigns a new list to allBeans, so the two never change under each
                        // other.
                        shownBeans = allBeans;
                        adapter.setData(shownBeans);
                        if(allBeans.size() == 0)
                            tvNoTips.setVisibility(View.VISIBLE);
                        else
                            tvNoTips.setVisibility(View.GONE);
                        break;
                }
            }
        }).a(true).e();
    }

    private void initView(){
        String mac = getIntent().getStringExtra("mac");
        String name = getIntent().getStringExtra("name");
        // lockId is sent with every request, so it must be set here before onResume calls
        // loadAuthList; onCreate runs before onResume, so it is.
        lockId = getIntent().getStringExtra("lockId");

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
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        ryView.setItemAnimator(defaultItemAnimator);
        ryView.addItemDecoration(new ListDividerDecoration(this,1));
        adapter = new AuthAdapter();
        ryView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Starts as an empty list so shownBeans is non-null before the first response arrives.
        shownBeans = new ArrayList<>();
    }

    private void loadAuthList(){
        try {
            JSONObject params = new JSONObject();
            params.put("userId", App.getInstance().getUser().getId());
            params.put("lockId",lockId);
            // The request is bound to the lifecycle event returned by getUnbindEvent, so it stops
            // delivering once the activity reaches that event.
            ApiClient.getInstance().getLockAuthList(params.toString()).a(bindUntilEvent(getUnbindEvent())).a(
                    new ApiCallback(this,true) {
                        @Override
                        protected void onSuccess(String data) {
                            // The parsed list replaces allBeans wholesale; shownBeans is then
                            // rebuilt under the current filterMode, so a chosen filter survives
                            // reloads.
                            allBeans = JsonUtils.parseList(data, LockAuthBean.class);

                            shownBeans = new ArrayList<>();
                            for (LockAuthBean bean :
                                    allBeans) {
                                // Any mode other than 0 keeps isAuth 1 here, and for mode 3 that
                                // partial result is discarded below. Example with isAuth values
                                // [0, 1, 1]: mode 0 shows one row, mode 2 two rows, mode 3 all
                                // three.
                                if (filterMode == 0){
                                    if (bean.getIsAuth().intValue() == 0)
                                        shownBeans.add(bean);
                                }else{
                                    if (bean.getIsAuth().intValue() == 1)
                                        shownBeans.add(bean);
                                }
                            }

                            //没有任何筛选，更换数据源
                            if (filterMode == 3){
                                shownBeans = allBeans;
                                adapter.setData(shownBeans);
                            }else{
                                adapter.setData(shownBeans);
                            }
                            if (shownBeans.size() == 0)
                                tvNoTips.setVisibility(View.VISIBLE);
                            else
                                tvNoTips.setVisibility(View.GONE);
                        }
                    }
            );
        } catch (Exception e) {
            // Exceptions from building the JSON or issuing the request are only printed; the
            // displayed list stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // position comes from the adapter, which was last given shownBeans, so the index matches
        // the tapped row.
        LockAuthBean bean = shownBeans.get(position);
        toggleAuth(bean);
    }

    private void toggleAuth(LockAuthBean bean){
        try {
            JSONObject params = new JSONObject();
            params.put("userId",App.getInstance().getUser().getId());
            // pId is the tapped entry's id; userId and lockId identify the requester and the lock,
            // as in loadAuthList.
            params.put("pId",bean.getId());
            params.put("lockId",lockId);

            h_2 request;
            // An isAuth of 0 sends addAuth and any other value sends cancelAuth, so each tap flips
            // the entry's state.
            if (bean.getIsAuth() == 0){
                request = ApiClient.getInstance().addAuth(params.toString());

            }else{
                request = ApiClient.getInstance().cancelAuth(params.toString());
            }
            request.a(bindUntilEvent(getUnbindEvent())).a(
                    new ApiCallback(this,true) {
                        @Override
                        protected void onSuccess(String data) {
                            // Reloading instead of editing the bean locally takes the new state
                            // from the server and reapplies the filter, so a newly granted entry
                            // drops out of the unauthorized view.
                            loadAuthList();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
