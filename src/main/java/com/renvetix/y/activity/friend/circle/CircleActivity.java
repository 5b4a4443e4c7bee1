/*
 * Shows two tabs, titled by the two strings in setupPager, over a ViewPager of fragments, plus a
 * button that opens ReleaseActivity. initViews builds the pager once, and the TabLayout takes its
 * tabs from the pager adapter.
 */
package com.renvetix.y.activity.friend.circle;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.friend.release.ReleaseActivity;
import com.renvetix.y.base.BaseActivity;
import com.valtalia.library.base.BaseViewPagerAdapter;
import com.valtalia.library.mvp.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(CirclePresenter.class)
public class CircleActivity extends BaseActivity<CirclePresenter>{
    @BindView(R.id.layout_tab)
    TabLayout layout_tab;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    BaseViewPagerAdapter pagerAdapter;
    List<Fragment> fragments;

    private void setupPager(){
        fragments = new ArrayList<>();
        // Titles pair with fragments by index, so the two lists must stay the same length.
        String[] titles = {"推荐","好友"};
        fragments.add(new Fragment());
        fragments.add(new Fragment());

        pagerAdapter = new BaseViewPagerAdapter(titles,fragments,getSupportFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        // With two pages the limit is 1, so the page not on screen stays alive instead of being
        // destroyed and rebuilt on each swipe.
        view_pager.setOffscreenPageLimit(fragments.size()-1);
        layout_tab.setupWithViewPager(view_pager);
    }

    @OnClick(R.id.tv_more)
    void onRelease(){
        // Opens the release screen from the tv_more view, wired up by the generated binding.
        IntentUtils.startActivity(this,ReleaseActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setToolBarInfo("",true);
        setupPager();
    }
}
