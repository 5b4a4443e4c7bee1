/*
 * Shows the signed-in user's friend list and the ways to add friends. On every resume the
 * presenter reloads the friends and hands them back through showFriends, which sorts them and
 * fills the adapter. Row 0 opens friend requests and later rows open a friend's details. The add
 * icon and the empty-list label open the same action sheet: scanning needs the camera permission
 * and then starts the QR scanner for a result, while adding by account opens a search screen. A
 * scanned code is checked before its id reaches the presenter's addFriend.
 */
package com.renvetix.y.activity.friend;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.ActionListener;
import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.y.R;
import com.renvetix.y.adapter.FriendAdapter;
import com.renvetix.y.activity.friend.find.NumberActivity;
import com.renvetix.y.activity.friend.info.FriendInfoActivity;
import com.renvetix.y.activity.friend.request.FriendRequestActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.FriendBean;
import com.renvetix.y.utils.DividerDecoration;
import com.renvetix.y.view.DialogUtils;
import com.renvetix.y.view.FriendComparator;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import zxing.android.view.QrCodeActivity;

@RequiresPresenter(FriendPresenter.class)
public class FriendListActivity extends BaseActivity<FriendPresenter> implements ActionListener {

    @BindView(R.id.tv_user)
    ImageView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    ImageView tvMore;
    @BindView(R.id.ry_view)
    RecyclerView ryView;
    @BindView(R.id.tv_no_friend)
    TextView tvNoFriend;

    private FriendAdapter adapter;
    /**
     * Latest list passed to showFriends, kept sorted; onItemClick indexes it, so it is null until
     * the first load arrives.
     */
    private List<FriendBean> friends;
    private FriendComparator comparator = new FriendComparator();
    /**
     * Holds the most recent action sheet; each add entry point replaces it with a new one.
     */
    private AlertView alertView;

    /**
     * Shows the back and add icons, sets up a vertical list with dividers, and registers this
     * activity as the adapter's row click listener, which is how onItemClick is reached.
     */
    private void initRecyclerView() {
        tvUser.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setImageResource(R.mipmap.icon_friend_add1);
        titleBarText.setText(getString(R.string.my_friend));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ryView.setLayoutManager(layoutManager);
        ryView.setHasFixedSize(false);
        ryView.setItemAnimator(new DefaultItemAnimator());
        DividerDecoration decoration = new DividerDecoration(this, 1);
        ryView.addItemDecoration(decoration);
        adapter = new FriendAdapter();
        ryView.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initRecyclerView();
    }

    /**
     * Row 0 is treated as the friend-requests entry, so friend rows are shifted by one: row 3
     * opens friends.get(2), passed under the "friend" key.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (position == 0) {
            ActivityUtils.startActivity(FriendListActivity.this, FriendRequestActivity.class);
        } else {
            FriendBean friendBean = friends.get(position - 1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("friend", friendBean);
            ActivityUtils.startActivity(this, FriendInfoActivity.class, bundle);
        }
    }

    /**
     * Sorts the given list in place with FriendComparator, so the caller's list is reordered too.
     * The no-friend label shows only when the list is empty.
     */
    public void showFriends(List<FriendBean> friends) {
        this.friends = friends;
        Collections.sort(friends, comparator);
        adapter.setFriends(this.friends);
        tvNoFriend.setVisibility(this.friends.size() == 0 ? View.VISIBLE : View.GONE);

    }

    /**
     * True only when the whole string is one or more ASCII digits: "42" passes, while "" and "4a"
     * fail. Length is not limited, so a long digit string still passes.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]{1,}");
        return pattern.matcher(str).matches();
    }


    /**
     * Option 0 requests the camera permission and continues in onPermissionGranted or
     * onPermissionDenied; option 1 opens the account search directly.
     */
    @OnClick(R.id.tv_more)
    void setTvMore() {
        alertView = new AlertView(null, null, getString(R.string.cancel),
                null, new String[]{getString(R.string.scan_to_add), getString(R.string.add_with_account)},
                this, AlertView.Style.ActionSheet, new ActionListener() {

            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        requestRuntimePermissions(new String[]{Manifest.permission.CAMERA}, 100);
                        break;
                    case 1:
                        ActivityUtils.startActivity(FriendListActivity.this, NumberActivity.class);
                        break;
                }
            }
        }).setCancelable(true);
        alertView.show();
    }

    @OnClick(R.id.tv_user)
    void setTvUser() {
        ActivityUtils.finishActivity(this);
    }


    /**
     * The request code is not checked, so any granted request starts the scanner. The scanner is
     * flagged for friend scanning, and its result returns under code 3638.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        Bundle extras = new Bundle();
        extras.putBoolean("isScanFriend", true);
        ActivityUtils.startActivityForResult(FriendListActivity.this, QrCodeActivity.class, 3638, extras);
    }

    /**
     * Without the camera the scan cannot start, so a tip dialog explains the refusal.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        DialogUtils.showTipDialog(this, getString(R.string.refuse_camera_permission_tips));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the scan request are handled; any other result or request
        // code is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 3638://扫描二维码返回
                        /**
                         * 获取扫描二维码
                         **/
                        String code = data.getStringExtra("code");
                        Log.e(FriendListActivity.class.getSimpleName(), "code:" + code);
                        if (!TextUtils.isEmpty(code)) {
                            // The id is the piece after the first '=': "uid=1024" splits into
                            // ["uid", "1024"]. A code with no '=' or a non-digit second piece is
                            // rejected.
                            String[] split = code.split("=");
                            if (split.length < 2 || !isNumeric(split[1])) {
                                ToastUtils.show(getString(R.string.scan_right_qrcode));
                                return;
                            }
                            int memberIns = App.getInstance().getUserInfo().getId();
                            int id;
                            // isNumeric has no length limit, so a digit string past the int range,
                            // such as "99999999999", fails here and is treated as an invalid code.
                            try {
                                id = Integer.parseInt(split[1]);
                            } catch (NumberFormatException e) {
                                ToastUtils.show(getString(R.string.scan_right_qrcode));
                                return;
                            }
                            // Stops the user from adding themselves by comparing the scanned id
                            // with the logged-in user's id.
                            if (memberIns == id) {
                                ToastUtils.show(getString(R.string.not_allow_add_yourself));
                                return;
                            }
                            // The original digit string is sent rather than the parsed int, so
                            // leading zeros stay as scanned.
                            getPresenter().addFriend(split[1]);
                        } else {
                            ToastUtils.show(getString(R.string.scan_right_qrcode));
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list after returning from the request, detail or add
        // screens.
        getPresenter().loadFriends();
    }

    /**
     * Opens the same action sheet as setTvMore, so users can also add a friend by tapping the
     * empty-list label.
     */
    @OnClick(R.id.tv_no_friend)
    public void onViewClicked() {
        alertView = new AlertView(null, null, getString(R.string.cancel),
                null, new String[]{getString(R.string.scan_to_add), getString(R.string.add_with_account)},
                this, AlertView.Style.ActionSheet, new ActionListener() {

            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        requestRuntimePermissions(new String[]{Manifest.permission.CAMERA}, 100);
                        break;
                    case 1:
                        ActivityUtils.startActivity(FriendListActivity.this, NumberActivity.class);
                        break;
                }
            }
        }).setCancelable(true);
        alertView.show();
    }
}
