/*
 * Shows the user's orders as four swipeable pages, each a MyOrderItemFragment built with type 0 to
 * 3, and uses a RadioGroup of four buttons as tabs. Selecting a page checks the matching radio
 * button, and clicking a button moves the pager. Both directions use the same index order: all,
 * pay, send, confirm. initViews builds the pager and registers a receiver. A matching broadcast
 * whose "pay" extra is true rebuilds every page, so the lists load again, and the receiver is
 * unregistered in onDestroy.
 */
package com.renvetix.y.activity.user.myorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvetix.y.R;
import com.renvetix.y.activity.user.myorder.item.MyOrderItemFragment;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.app.utils.BroadcastActions;
import com.valtalia.library.base.BaseViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.rdg_my_order)
    RadioGroup rdg_my_order;
    List<Fragment> fragments;
    BaseViewPagerAdapter pagerAdapter;

    /**
     * Each call creates four new fragments and a new adapter, so calling it again discards the old
     * pages and their loaded lists.
     */
    private void initPager() {

        fragments = new ArrayList<>();
        fragments.add(MyOrderItemFragment.newInstance(0));
        fragments.add(MyOrderItemFragment.newInstance(1));
        fragments.add(MyOrderItemFragment.newInstance(2));
        fragments.add(MyOrderItemFragment.newInstance(3));

        pagerAdapter = new BaseViewPagerAdapter(fragments, getSupportFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        // A limit of 3 with four pages keeps every page alive once it is created, so switching
        // tabs does not recreate fragments.
        view_pager.setOffscreenPageLimit(fragments.size() - 1);

        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The order of this array must match the page index given to newInstance and the
                // cases in onRelease; for example, position 2 checks rdb_order_send.
                int[] ids = new int[]{R.id.rdb_order_all, R.id.rdb_order_pay, R.id.rdb_order_send, R.id.rdb_order_confirm};
                // check fires the group's change listener, not the buttons' click listeners, so
                // this does not call onRelease back.
                rdg_my_order.check(ids[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setToolBarInfo(getRsString(R.string.my_order), true);

        initPager();

        registerReceiver(payReceiver, BroadcastActions.createIntentFilter());
    }

    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.renvetix.y.utils.config.WX_PAY":

                    // A missing extra reads as false, so only an explicit true reloads the pages.
                    boolean flag = intent.getBooleanExtra("pay", false);
                    if (flag) {
                        initPager();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep unregisterReceiver from running twice on the same
        // receiver.
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    /**
     * Maps each tab button to its page index, the reverse of the ids array in onPageSelected.
     */
    @OnClick({R.id.rdb_order_all, R.id.rdb_order_pay, R.id.rdb_order_send, R.id.rdb_order_confirm})
    void onRelease(View view) {
        switch (view.getId()) {
            case R.id.rdb_order_all:
                view_pager.setCurrentItem(0);
                break;
            case R.id.rdb_order_pay:
                view_pager.setCurrentItem(1);
                break;
            case R.id.rdb_order_send:
                view_pager.setCurrentItem(2);
                break;
            case R.id.rdb_order_confirm:
                view_pager.setCurrentItem(3);
                break;
        }
    }
}
