/*
 * Shows the alarm log list for a lock. It sets up the back icon, the title and a vertical
 * RecyclerView, reads the lock id from the launching intent, then requests warn logs for the
 * stored user. It fills the adapter from the response and shows an empty-state text when the list
 * is empty. Views must be bound before initViews runs, because it uses them at once. applyTheme
 * paints the list background from the theme config, and tapping the back icon closes the screen.
 */
package com.renvetix.y.activity;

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
import com.renvetix.y.adapter.WarnLogAdapter;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.WarnLogBean;
import com.renvetix.y.helper.DrawableHelper;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.utils.JsonUtils;

import io.reactivex.h_2;

import java.util.List;

import org.json.JSONObject;

public class WarnLogActivity extends BaseActivity {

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
    private WarnLogAdapter warnLogAdapter;
    private String lockId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn_log);
        // Binding has to follow setContentView, which creates the views, and precede initViews,
        // which dereferences the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvUser.setText(R.string.back_icon);
        tvUser.setTextSize(25);
        tvUser.setVisibility(View.VISIBLE);
        titleBarText.setText(getString(R.string.alarm_lock_log));

        // The value "-1" means no single lock: loadWarnLogs then leaves lockId out of the request
        // body.
        lockId = getIntent().getStringExtra("lockId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ryView.setLayoutManager(layoutManager);
        ryView.setHasFixedSize(false);
        warnLogAdapter = new WarnLogAdapter();
        ryView.setAdapter(warnLogAdapter);

        loadWarnLogs();
    }

    private void loadWarnLogs() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", App.getInstance().getUser().getId());
            jsonObject.put("status", "0");
            h_2<String> request;
            // Both branches make the same getWarnLogs call, and only the body differs. For lockId
            // "7" it is {"userId":…,"status":"0","lockId":"7"}, and for "-1" the lockId key is
            // absent.
            if (!lockId.equals("-1")) {
                jsonObject.put("lockId", lockId);
                request = ApiClient.getInstance().getWarnLogs(jsonObject.toString());
            } else {
                request = ApiClient.getInstance().getWarnLogs(jsonObject.toString());
            }
            // The request is first passed through the transformer from lifecycleTransformer, then
            // subscribed with the callback, whose onSuccess receives the raw response string.
            request.a(lifecycleTransformer(lifecycleEvent())).a(new ApiCallback<String>(this, true) {
                @Override
                protected void onSuccess(String data) {
                    // Each successful response sets the adapter data and toggles tvNoLog. An empty
                    // list shows the message, and any entries hide it.
                    List<WarnLogBean> list = JsonUtils.parseList(data, WarnLogBean.class);
                    warnLogAdapter.setData(list);
                    if (list.size() <= 0) {
                        tvNoLog.setVisibility(View.VISIBLE);
                    } else {
                        tvNoLog.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applyTheme() {
        // The background color is read from App's theme config each time this runs. The other
        // three state arguments are passed as -1.
        StateListDrawable stateListDrawable = DrawableHelper.createStateDrawable(ryView.getContext(),
                App.getInstance().getThemeConfig().getBackgroundColor(), -1, -1, -1);
        ryView.setBackgroundDrawable(stateListDrawable);
    }

    @OnClick(R.id.tv_user)
    void setTvUser() {
        ActivityUtils.finishActivity(this);
    }
}
