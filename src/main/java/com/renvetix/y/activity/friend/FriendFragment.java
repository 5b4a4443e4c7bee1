/*
 * Hosts a two-tab pager with the friend list and announcements, and starts the add-friend flow.
 * The tv_more button opens an action sheet: one entry asks the MainActivity host for camera
 * permission, and the other opens NumberActivity. A scan result arrives in onActivityResult under
 * request code 3638 and is checked for a numeric user id after an '=' sign. A valid id that is not
 * the current user's goes to FriendPresenter.lookupUser, which continues the flow; every other
 * case ends in a toast.
 */
package com.renvetix.y.activity.friend;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.RegexUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.y.R;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.activity.friend.announcement.AnnouncementFragment;
import com.renvetix.y.activity.friend.find.NumberActivity;
import com.renvetix.y.activity.friend.list.FriendListActivity;
import com.renvetix.y.activity.friend.list.FriendListFragment;
import com.renvetix.y.app.App;
import com.valtalia.library.base.BaseViewPagerAdapter;
import com.valtalia.library.base.RxBaseLazyFragment;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(FriendPresenter.class)
public class FriendFragment extends RxBaseLazyFragment<FriendPresenter> {
    @BindView(R.id.layout_tab)
    TabLayout layout_tab;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    /**
     * Page fragments in tab order; the adapter receives this same list, so its order must match
     * the titles array.
     */
    List<Fragment> fragments;

    BaseViewPagerAdapter pagerAdapter;

    /**
     * Uses layout_tab and view_pager, so it must run after the views are bound; finishCreateView
     * calls it.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new FriendListFragment());
        fragments.add(new AnnouncementFragment());

        // Titles pair with fragments by index: address book goes with FriendListFragment and
        // announcement with AnnouncementFragment.
        String[] titles = {
                getString(R.string.address_book),
                getString(R.string.announcement),
        };
        pagerAdapter = new BaseViewPagerAdapter(titles, fragments, getChildFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        // With two pages the limit is 1, so the pager keeps both page fragments alive instead of
        // recreating one on each swipe.
        view_pager.setOffscreenPageLimit(fragments.size() - 1);
        // Runs after setAdapter so the tabs are built from the adapter's titles.
        layout_tab.setupWithViewPager(view_pager);
    }

    /**
     * Passes only strings made entirely of ASCII digits with at least one digit: "123" passes,
     * while "", "-5" and "12a" fail, and a null argument throws.
     */
    public boolean isNumeric(String num) {
        return num.matches("[0-9]{1,}");
    }

    @Override
    public void finishCreateView(Bundle state) {
        isAlways = true;
        setupViewPager();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //处理扫描结果
                case 3638: {
                    String code = data.getStringExtra("code");
                    Log.e(FriendListActivity.class.getSimpleName(), "code:" + code);
                    if (!TextUtils.isEmpty(code)) {
                        // For a code such as "uid=42" the split gives {"uid", "42"}, and the id is
                        // taken from index 1; for "a=1=2" it is "1", and the rest is dropped.
                        String[] strs = code.split("=");
                        String typeName;
                        // A missing, non-numeric or too large id falls through to the same prompt as an
                        // empty result.
                        if (strs.length < 2 || !isNumeric(strs[1]) || !RegexUtils.fitsInt(strs[1])) {
                            typeName = getString(R.string.scan_right_qrcode);
                        } else {
                            // Compares the parsed id with the signed-in user's id: with id 42 and
                            // a different current user, the lookup starts and the break skips the
                            // toast below.
                            if (App.getInstance().getUserBean().getId() != Integer.parseInt(strs[1])) {
                                getPresenter().lookupUser(strs[1]);
                                break;
                            } else {
                                typeName = getString(R.string.not_allow_add_yourself);
                            }
                        }
                        // Reached only for an invalid id or the user's own id, because a lookup
                        // leaves the switch earlier.
                        ToastUtils.show(typeName);
                    } else {
                        ToastUtils.show(getString(R.string.scan_right_qrcode));
                    }
                    break;
                }
            }
        }
    }

    private AlertView alertView;

    /**
     * Builds a new action sheet on each click and keeps only the latest one in alertView.
     */
    @OnClick(R.id.tv_more)
    void setTvMore() {
        alertView = new AlertView(null, null, getString(R.string.cancel), null,
                new String[]{getString(R.string.scan_to_add), getString(R.string.add_with_account)},
                getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Positions follow the items array: 0 is scan to add and 1 is add with account.
                switch (position) {
                    case 0:
                        ((MainActivity) getActivity()).requestPermission(new String[]{Manifest.permission.CAMERA}, 1027);
                        break;
                    case 1:
                        IntentUtils.startActivity(getActivity(), NumberActivity.class);
                        break;
                }
            }
        }).setCancelable(true);
        alertView.show();
    }
}
