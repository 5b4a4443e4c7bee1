/*
 * Runs a full-screen, three-page image guide whose ivQx button shows only on the last page.
 * initViews builds one ImageView per entry of guideImages and hands the list to a PagerAdapter
 * that adds and removes those same views as pages come and go. An OnPageChangeListener handed to
 * the pager does two things. On the last page it sends message 0 to the handler, which shows ivQx;
 * on any other page it removes a pending message and hides ivQx. Tapping ivQx stores the "isFrist"
 * preference as true and then moves on to LoginActivity.
 */
package com.renvetix.y.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.PreferenceUtils;
import com.elrorel.sunshinelibrary.utils.WindowUtils;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @des GuideActivity
 */

public class GuideActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_qx)
    ImageView ivQx;
    /**
     * One guide page per id. The length of this array sets both the page count and which index
     * counts as the last page.
     */
    private int[] guideImages = new int[]{R.mipmap.guide_a, R.mipmap.guide_b, R.mipmap.guide_c};
    private List<ImageView> imageViews = new ArrayList<>();

    /**
     * Message 0 is the only what value handled; it makes ivQx visible.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setFullScreen(this);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick(R.id.iv_qx)
    void setIvQx() {
        // The preference is written before ActivityUtils.startActivityAndFinish moves on to
        // LoginActivity.
        PreferenceUtils.put(getApplicationContext(), "isFrist", true);
        ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
    }

    /**
     * The pages are the prebuilt ImageViews themselves, so instantiateItem returns the view as the
     * page key and isViewFromObject compares by identity.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> images;

        public ImagePagerAdapter(List<ImageView> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = images.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the cached view for position from the container but leaves it in the list,
            // so the same view is reused when the page is instantiated again.
            container.removeView(images.get(position));
        }
    }

    private void initViews() {
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            // Each image is center-cropped to fill its page.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(guideImages[i]);
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new ImagePagerAdapter(imageViews));
        viewPager.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images the last position is 2: selecting it sends message 0, and
                // moving back to 0 or 1 cancels any queued message and hides ivQx again.
                if (position == imageViews.size() - 1) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.removeMessages(0);
                    ivQx.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
