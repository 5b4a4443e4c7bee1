/*
 * Hosts the lock, share and alert log pages in a swipeable pager, with a radio group of buttons
 * acting as tabs. Intent extras choose the lock, whether the alert page exists and which page
 * opens first. Button taps move the pager, and page changes check the matching button, so the two
 * stay in step.
 */
package com.renvetix.y.activity.log;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvetix.y.R;
import com.renvetix.y.adapter.PagerFragmentAdapter;
import com.renvetix.y.base.BaseBleActivity;

import java.util.ArrayList;
import java.util.List;

public class LogActivity extends BaseBleActivity {

    @BindView(R.id.bt_lock_log)
    Button btLockLog;
    @BindView(R.id.bt_share_log)
    Button btShareLog;
    @BindView(R.id.bt_alert_log)
    Button btAlertLog;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.rdg_log)
    RadioGroup rdg_log;
    /**
     * Passed unchanged to every page fragment, which then decides how to query with it.
     */
    private String lockId;
    private int position;
    /**
     * 0 adds the alert page. Any other value, including the default 1 when the extra is missing,
     * hides the alert button and leaves that page out.
     */
    private int isAdmin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_log;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // All toolbar, extra-reading and pager setup is done by showPermissionDialog.
        showPermissionDialog();

    }

    @OnClick(R.id.bt_lock_log)
    void setBtLockLog() {
        view_pager.setCurrentItem(0);

    }

    @OnClick(R.id.bt_share_log)
    void setBtShareLog() {
        view_pager.setCurrentItem(1);
    }

    @OnClick(R.id.bt_alert_log)
    void setBtAlertLog() {
        // Only has an effect when the alert page was added. Otherwise the button is hidden and the
        // pager holds two pages.
        view_pager.setCurrentItem(2);
    }

    private void showPermissionDialog() {
        setToolBarInfo(getString(R.string.record_title), true);
        lockId = getIntent().getStringExtra("lockId");
        isAdmin = getIntent().getIntExtra("isAdmin", 1);
        position = getIntent().getIntExtra("position", 0);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(LockLogFragment.newInstance(lockId));
        fragments.add(ShareLogFragment.newInstance(lockId));
        // Pages are always added as lock, share, then alert, which matches the indices 0, 1 and 2
        // used by the buttons and the page listener.
        if (isAdmin != 0) {
            btAlertLog.setVisibility(View.GONE);
        } else {
            fragments.add(WarnLogFragment.newInstance(lockId));
        }
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page alive, so each fragment loads its logs
        // once when created rather than again after being swiped away.
        view_pager.setOffscreenPageLimit(fragments.size());
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                switch (i) {
                    case 0:
                        rdg_log.check(R.id.bt_lock_log);
                        break;
                    case 1:
                        rdg_log.check(R.id.bt_share_log);
                        break;
                    case 2:
                        rdg_log.check(R.id.bt_alert_log);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs after the listener is installed and without animation, so jumping to a non-zero
        // start page also checks its button. The default of 0 opens the lock log.
        view_pager.setCurrentItem(position, false);
    }
}
