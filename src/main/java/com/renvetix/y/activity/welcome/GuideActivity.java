/*
 * First-run guide: three welcome layouts are inflated once into a list, shown in a ViewPager, and
 * tracked by a radio group indicator. Page selection drives both the indicator and the visibility
 * of the ivQx button, which appears only on the last page through a Handler message. Tapping ivQx
 * stores the isFrist preference as true and replaces this screen with the login screen.
 */
package com.renvetix.y.activity.welcome;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.PreferenceUtils;
import com.elrorel.sunshinelibrary.utils.WindowUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.login.LoginActivity;
import com.renvetix.y.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rdg_progress)
    RadioGroup rdg_progress;
    @BindView(R.id.iv_qx)
    TextView ivQx;
    /**
     * Array order sets page order; the indicator switch below handles only indexes 0 to 2, so
     * adding a layout also needs a new radio id case.
     */
    private int[] layouts = new int[]{R.layout.item_welcome_a, R.layout.item_welcome_b,R.layout.item_welcome_c};
    private List<View> pages = new ArrayList<>();

    @Override
    public void setWindowFlag(boolean isTransSystemBar) {
        WindowUtils.applyWindowFlag(this);
        super.setWindowFlag(isTransSystemBar);
    }

    /**
     * Runs on the main thread; message 0 makes ivQx visible. Because it is posted rather than
     * applied directly, a swipe away before it runs can cancel it with removeMessages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ivQx.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    private void initPager() {
        for (int i = 0; i < layouts.length; i++) {
            // Inflated without a parent; the adapter adds each view to the pager itself.
            View view = LayoutInflater.from(this).inflate(layouts[i], null);
            pages.add(view);
        }

        viewPager.setAdapter(new GuidePagerAdapter(pages));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // With three pages the last index is 2: selecting page 2 queues message 0, while
                // selecting 0 or 1 cancels any pending one and hides the button.
                if (i == pages.size() - 1) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.removeMessages(0);
                    ivQx.setVisibility(View.INVISIBLE);
                }

                switch (i) {
                    case 0:
                        rdg_progress.check(R.id.rdb_welcome_a);
                        break;
                    case 1:
                        rdg_progress.check(R.id.rdb_welcome_b);
                        break;
                    case 2:
                        rdg_progress.check(R.id.rdb_welcome_c);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initPager();
    }

    @OnClick(R.id.iv_qx)
    void setIvQx() {
        PreferenceUtils.put(getApplicationContext(), "isFrist", true);
        IntentUtils.startActivityAndFinish(this, LoginActivity.class);
    }

    class GuidePagerAdapter extends PagerAdapter {
        private List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // An identity check: a page matches only if it is the very view instantiateItem
            // returned.
            return !(view != o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are never re-inflated: the same view from the list is added back whenever the
            // pager needs it, and destroyItem only detaches it while leaving it in the list.
            View view = this.pages.get(position);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(this.pages.get(position));
        }
    }
}
