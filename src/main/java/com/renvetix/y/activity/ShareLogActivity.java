/*
 * Shows a user's share logs, either for one lock or for all locks, fetched from the API and shown
 * in a RecyclerView through LogAdapter. An empty-state label appears when the response has no
 * entries. onCreate sets the layout and binds the views, then initViews sets up the title bar,
 * reads lockId from the intent, loads the logs and registers a broadcast receiver. The receiver
 * reloads the logs whenever the device-list update action arrives, until onDestroy unregisters it.
 * Tapping the back icon finishes the activity, and applyTheme paints the list background in the
 * theme colour.
 */
package com.renvetix.y.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.adapter.LogAdapter;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.ShareLogBean;
import com.renvetix.y.helper.DrawableHelper;
import com.renvetix.y.utils.BroadcastActions;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.utils.JsonUtils;

import io.reactivex.h_2;

import java.util.List;

import org.json.JSONObject;

public class ShareLogActivity extends BaseActivity {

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

    private LogAdapter logAdapter;
    private String lockId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_log);
        // Binding must follow setContentView, because initViews uses the bound views right after.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null after unregistering keeps a later pass from unregistering the
        // same receiver twice.
        if (logReceiver != null) {
            unregisterReceiver(logReceiver);
            logReceiver = null;
        }
    }

    private BroadcastReceiver logReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String data = intent.getStringExtra("data");
            // The filter may deliver other actions, but only this one triggers a reload; all
            // others fall through with no effect.
            switch (action) {
                case "com.renvetix.y.utils.config.UPDATE_DEVICE_LIST":
                    // 加载获取历史记录
                    loadShareLogs();
                    break;
                default:
                    break;
            }
        }
    };
    private void initViews() {
        tvUser.setText(R.string.back_icon);
        tvUser.setTextSize(25);
        tvUser.setVisibility(View.VISIBLE);
        titleBarText.setText(getString(R.string.share_lock_history));
        // loadShareLogs calls equals on this value, so the intent must carry the lockId extra.
        lockId = getIntent().getStringExtra("lockId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ryView.setLayoutManager(layoutManager);
        ryView.setHasFixedSize(false);
        logAdapter = new LogAdapter();
        ryView.setAdapter(logAdapter);
        loadShareLogs();
        // 注册广播
        registerReceiver(logReceiver, BroadcastActions.makeIntentFilter());

    }

    private void loadShareLogs() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", App.getInstance().getUser().getId());
            jsonObject.put("status", "0");
            h_2 request;
            // "-1" sends only userId and status to getAllShareLogs. Any other value also adds
            // lockId and calls getLockShareLogs, so lockId "12" sends
            // {"userId":…,"status":"0","lockId":"12"}.
            if (lockId.equals("-1")) {
                request = ApiClient.getInstance().getAllShareLogs(jsonObject.toString());
            } else {
                jsonObject.put("lockId", lockId);
                request = ApiClient.getInstance().getLockShareLogs(jsonObject.toString());
            }
            // The request is tied to the lifecycle event from getLifecycleEvent before the
            // callback that fills the list is attached.
            request.a(bindUntilEvent(getLifecycleEvent()))
                    .a(new ApiCallback(this, true) {
                        @Override
                        protected void onSuccess(String response) {
                            List<ShareLogBean> logBeen = JsonUtils.parseList(response, ShareLogBean.class);
                            logAdapter.setData(logBeen);
                            // A list of zero entries shows the no-log label, and one or more
                            // entries hide it again, so a reload after the last log vanishes
                            // updates the label.
                            if (logBeen.size() <= 0) {
                                tvNoLog.setVisibility(View.VISIBLE);
                            } else tvNoLog.setVisibility(View.GONE);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_user)
    void setTvUser() {
        ActivityUtils.finish(this);
    }

    @Override
    public void applyTheme() {
        // The selector is rebuilt from the current theme colour on each call, so calling
        // applyTheme again after a theme change repaints the list background.
        StateListDrawable bgDrawable = DrawableHelper.createSelector(ryView.getContext(), App.getInstance().getThemeConfig().getThemeColor(), -1, -1, -1);
        ryView.setBackgroundDrawable(bgDrawable);
    }
}
