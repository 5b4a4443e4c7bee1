/*
 * Shows a shop screen with a banner carousel above a tab strip, with one ShopItemFragment page for
 * each shop type. On the first lazy load, while no tab pages exist yet, it asks ShopPresenter for
 * the types and the banners. The presenter then calls back showTabs and showBanners with the
 * parsed lists. initBanner runs when the view is created, so the banner already has an adapter
 * that loads each image URL when the data arrives. The fragments field also records whether the
 * tabs have already been built.
 */
package com.renvetix.y.activity.shop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.renvetix.y.R;
import com.renvetix.y.activity.shop.item.ShopItemFragment;
import com.renvetix.y.bean.ShopBannerBean;
import com.renvetix.y.bean.ShopTypeBean;
import com.renvetix.app.utils.ImageLoader;
import com.valtalia.library.base.BaseViewPagerAdapter;
import com.valtalia.library.base.RxBaseLazyFragment;
import com.valtalia.library.mvp.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(ShopPresenter.class)
public class ShopFragment extends RxBaseLazyFragment<ShopPresenter> {
    @BindView(R.id.layout_tab)
    TabLayout layout_tab;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.banner_guide_content)
    BGABanner banner_guide_content;

    BaseViewPagerAdapter pagerAdapter;
    List<Fragment> fragments;

    private void initBanner() {
        // The banner's model type is String, and each model is an image URL supplied by
        // showBanners.
        banner_guide_content.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            public void loadItemImage(BGABanner banner, ImageView itemView, String model, int position) {
                ImageLoader.load(getActivity(), itemView, model);
            }

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                loadItemImage(banner, itemView, model, position);
            }
        });
    }

    public void showTabs(List<ShopTypeBean> list) {
        fragments = new ArrayList<>();
        // Titles and pages are filled in one pass, so index i of items always belongs to the page
        // at index i of fragments.
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            fragments.add(ShopItemFragment.newInstance(list.get(i).getId()));
            items[i] = list.get(i).getName();
        }
        pagerAdapter = new BaseViewPagerAdapter(items, fragments, getChildFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        // Keeps every page alive off screen: with 4 types the limit is 3, so swiping destroys no
        // page. An empty list gives -1, which ViewPager raises to its default of 1.
        view_pager.setOffscreenPageLimit(fragments.size() - 1);
        layout_tab.setupWithViewPager(view_pager);
    }

    public void showBanners(List<ShopBannerBean> list) {
        List<String> imgs = new ArrayList<>();
        List<String> tips = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imgs.add(list.get(i).getImgUrl());
            tips.add(list.get(i).getDescription());
        }
        // Image URLs and descriptions go in as two parallel lists of equal length, one entry for
        // each banner.
        banner_guide_content.setData(imgs, tips);
    }

    @Override
    public void finishCreateView(Bundle state) {
        isAlways = true;
        initBanner();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void lazyLoad() {
        // Requests data only while no tab pages exist, so coming back after a load with tabs does
        // not fetch again. If the types list came back empty, the next lazy load tries again.
        if (fragments == null || fragments.size() == 0) {
            getPresenter().loadTypes();
            getPresenter().loadBanners();
        }
    }
}
