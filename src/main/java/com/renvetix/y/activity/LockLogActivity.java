/*
 * Lists open-log entries for one lock, or for every lock when the lockId extra is "-1". initView
 * sets up the title bar and the list, then loads the logs once. The success callback fills the
 * adapter, toggles the empty text and installs a row click handler over that same result list. A
 * row with usable coordinates opens a BaseH5Activity page built from the entry's location, status,
 * name and time; otherwise a toast says that no location was recorded.
 */
package com.renvetix.y.activity;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.LanguageUtils;
import com.elrorel.sunshinelibrary.utils.TimeUtils;
import com.elrorel.sunshinelibrary.utils.ToastUtils;
import com.renvetix.y.R;
import com.renvetix.y.adapter.LockLogAdapter;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.base.BaseH5Activity;
import com.renvetix.y.bean.LockLogBean;
import com.renvetix.y.helper.DrawableHelper;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.utils.JsonUtils;

import io.reactivex.h_2;

import java.util.List;

import org.json.JSONObject;

public class LockLogActivity extends BaseActivity {

    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tvMore;
    @BindView(R.id.ry_view)
    RecyclerView ryView;
    @BindView(R.id.tv_no_log)
    TextView tvNoLog;
    private LockLogAdapter adapter;
    private String lockId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_log);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        tvUser.setText(R.string.back_icon);
        tvUser.setTextSize(25);
        tvUser.setVisibility(View.VISIBLE);
        titleBarText.setText(getString(R.string.open_log));

        // Must be non-null before loadLogs runs, since loadLogs compares it with "-1".
        lockId = getIntent().getStringExtra("lockId");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ryView.setLayoutManager(linearLayoutManager);
        ryView.setHasFixedSize(false);
        adapter = new LockLogAdapter();
        ryView.setAdapter(adapter);

        // Logs are fetched only here, not on resume, so the list is not refreshed when the user
        // returns to this screen.
        loadLogs();
    }

    private void loadLogs(){
        try {
            h_2 request;
            JSONObject params = new JSONObject();
            params.put("userId", App.getInstance().getUser().getId());
            // status is sent as "0" to both endpoints.
            params.put("status","0");
            // "-1" selects getAllLockLog and leaves lockId out of the params; any other id goes to
            // getLockLog with lockId included.
            if (!lockId.equals("-1")){
                //某把锁
                params.put("lockId",lockId);
                request = ApiClient.getInstance().getLockLog(params.toString());
            }else{
                //所有锁
                request = ApiClient.getInstance().getAllLockLog(params.toString());
            }

            request.a(bindUntilEvent(getUnbindEvent())).a(
                    new ApiCallback(this,true) {
                        @Override
                        protected void onSuccess(String data) {
                            // final so the click listener below can capture it; click positions
                            // index into this list, which is the same one given to the adapter.
                            final List<LockLogBean> logs = JsonUtils.parseList(data, LockLogBean.class);
                            adapter.setData(logs);
                            if (logs.size() > 0)
                                tvNoLog.setVisibility(View.GONE);
                            else
                                tvNoLog.setVisibility(View.VISIBLE);
                            // Replaced on each successful load, so the listener always reads the
                            // latest logs.
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    LockLogBean bean = logs.get(position);
                                    // An empty latitude, or a latitude or longitude that parses to
                                    // 0, counts as no location. Example: lat "0.0" shows the
                                    // toast, while lat "31.2" with lon "121.4" opens the page.
                                    if(TextUtils.isEmpty(bean.getLat()) || Double.parseDouble(bean.getLat()) == 0 || Double.parseDouble(bean.getLon()) == 0){
                                        ToastUtils.show(LockLogActivity.this.getString(R.string.unlock_no_location));
                                    }else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("name",LockLogActivity.this.getString(R.string.open_log));
                                        // The page template depends on whether LanguageUtils
                                        // reports language type 0. Both templates take the same
                                        // five values in order: latitude, longitude, a type of
                                        // "no" when status is 1 and "off" otherwise, the name, and
                                        // the formatted time.
                                        bundle.putString("url",String.format(LanguageUtils.getLanguageType(LockLogActivity.this.getApplicationContext()) == 0?"http://www.smartlock.example/grapp/ditushow.php?lat=%s&lng=%s&type=%s&name=%s&time=%s":"http://www.smartlock.example/grapp/ditushow_en.php?lat=%s&lng=%s&type=%s&name=%s&time=%s",bean.getLat(),bean.getLon()
                                                ,bean.getStatus() == 1?"no":"off",bean.getName(), TimeUtils.formatTime(Long.valueOf(bean.getCreateAt())/1000)));
                                        ActivityUtils.startActivity(LockLogActivity.this, BaseH5Activity.class,bundle);
                                    }

                                }
                            });
                        }
                    }
            );
        } catch (Exception e) {
            // Exceptions while building the params or issuing the request are only printed; the
            // list and empty text are left unchanged.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_user)
    void setTvUser(){
        ActivityUtils.finishActivity(this);
    }

    @Override
    public void applySkin() {
        // Only the list's normal-state color comes from the skin; the other three selector colors
        // are passed as -1.
        StateListDrawable drawableBackground  = DrawableHelper.createSelector(ryView.getContext(), App.getInstance().getSkin().getListBackgroundColor(), -1, -1, -1);
        ryView.setBackgroundDrawable(drawableBackground);
    }
}
