/*
 * Serves as a hub for a lock's records, with three buttons that open LockLogActivity,
 * ShareLogActivity and WarnLogActivity. Each button passes on the same lockId extra this screen
 * was started with. When lockId is not "-1", the alert-log button is hidden, so that button can be
 * used only when all locks are selected. applySkin gives all three buttons the skin's normal and
 * pressed colors.
 */
package com.renvetix.y.activity;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.helper.DrawableHelper;
import com.renvetix.y.utils.FontTextView;

public class LogActivity extends BaseActivity {

    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tvMore;
    @BindView(R.id.bt_lock_log)
    Button btLockLog;
    @BindView(R.id.bt_share_log)
    Button btShareLog;
    @BindView(R.id.bt_alert_log)
    Button btAlertLog;

    /**
     * Read once in initView and passed unchanged to every screen opened from here.
     */
    private String lockId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.bt_lock_log)
    void setBtLockLog(){
        // Passing lockId through lets LockLogActivity apply the same "-1" rule to choose between
        // one lock and all locks.
        Bundle extras = new Bundle();
        extras.putString("lockId",lockId);
        ActivityUtils.startActivity(this, LockLogActivity.class,extras);
    }

    @OnClick(R.id.bt_share_log)
    void setBtShareLog(){
        Bundle extras = new Bundle();
        extras.putString("lockId",lockId);
        ActivityUtils.startActivity(this, ShareLogActivity.class,extras);
    }

    @OnClick(R.id.bt_alert_log)
    void setBtAlertLog(){
        Bundle extras = new Bundle();
        extras.putString("lockId",lockId);
        ActivityUtils.startActivity(this, WarnLogActivity.class,extras);
    }

    @OnClick(R.id.tv_user)
    void setTvUser(){
        ActivityUtils.finishActivity(this);
    }

    private void initView(){
        tvUser.setVisibility(View.VISIBLE);
        tvUser.setText(R.string.back_icon);
        tvUser.setTextSize(25);
        titleBarText.setText(getString(R.string.record));

        lockId = getIntent().getStringExtra("lockId");
        // The intent must carry a lockId extra, since equals is called on it. INVISIBLE keeps the
        // button's space in the layout, unlike GONE, so the other buttons do not move.
        if (!lockId.equals("-1")) {
            //带锁id,某把锁日志
            //不显示总报警记录
            btAlertLog.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void applySkin() {
        // Each button gets its own selector instance, because a StateListDrawable follows the
        // state of the single view it is drawn on.
        StateListDrawable drawableBackground = DrawableHelper.createSelector(btLockLog.getContext(), App.getInstance().getSkin().getButtonColor(),App.getInstance().getSkin().getButtonPressedColor(), -1, -1);
        btLockLog.setBackgroundDrawable(drawableBackground);
        StateListDrawable drawableBackground1 = DrawableHelper.createSelector(btAlertLog.getContext(), App.getInstance().getSkin().getButtonColor(),App.getInstance().getSkin().getButtonPressedColor(), -1, -1);
        btAlertLog.setBackgroundDrawable(drawableBackground1);
        StateListDrawable drawableBackground2 = DrawableHelper.createSelector(btShareLog.getContext(), App.getInstance().getSkin().getButtonColor(),App.getInstance().getSkin().getButtonPressedColor(), -1, -1);
        btShareLog.setBackgroundDrawable(drawableBackground2);
    }
}
