/*
 * Shows the signed-in user's friends in a list and offers ways to add new ones. onResume calls
 * loadFriends, which posts the user id, parses the reply into FriendBean items, sorts them and
 * hands them to the adapter, showing a placeholder when the list is empty. Tapping a row opens
 * FriendInfoActivity with that bean. The more button and the empty placeholder both open the same
 * three-entry action sheet: scan a QR code once the camera permission is granted, open
 * NumberActivity, or open FriendRequstActivity. A scanned code is split on '=', and its second
 * part is checked to be digits and to differ from the user's own id. checkUserExists and
 * showAddFriendConfirm then send the request and reload the list.
 */
package com.renvetix.y.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.ToastUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.adapter.FriendListAdapter;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.FriendBean;
import com.renvetix.y.utils.DividerItemDecoration;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.utils.JsonUtils;
import com.renvetix.y.view.DialogHelper;
import com.renvetix.y.view.FriendComparator;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import zxing.android.view.QrCodeActivity;

/**
 * Implements OnItemClickListener so that row taps from the adapter arrive in onItemClick below.
 */
public class FriendListActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tvMore;
    @BindView(R.id.ry_view)
    RecyclerView ryView;
    @BindView(R.id.tv_no_friend)
    TextView tvNoFriend;
    /**
     * Replaced with a new sheet each time the more button or the placeholder is tapped.
     */
    private AlertView actionSheet;
    private FriendComparator friendComparator = new FriendComparator();
    /**
     * friends is null until the first successful loadFriends reply. The adapter is given this same
     * sorted list, and onItemClick resolves a tapped position against it.
     */
    private List<FriendBean> friends;
    private FriendListAdapter friendAdapter;

    /**
     * Asks the server for userId's profile. A non-empty reply counts as the user existing and
     * leads to the confirm dialog, while an empty reply shows a not-found toast. If building the
     * JSON body throws, the exception is only logged and nothing is sent.
     */
    private void checkUserExists(final String userId) {
        try {
            JSONObject o = new JSONObject();
            o.put("userId", userId);
            ApiClient.getInstance().getUserInfo(o.toString())
                    .a(bindUntilEvent(lifecycle()))
                    .a(new ApiCallback(this, true) {
                        @Override
                        protected void onSuccess(String data) {
                            if (!TextUtils.isEmpty(data)) {
                                showAddFriendConfirm(userId);
                            } else {
                                ToastUtils.showMessage(getString(R.string.user_info_not_exist));
                            }
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The request is sent only after the user confirms in the dialog. Its body carries the current
     * user's id as userId and the scanned id as pId. On success a toast is shown and the list is
     * reloaded with loadFriends.
     */
    private void showAddFriendConfirm(final String userId) {
        DialogHelper.showConfirmDialog(this, getString(R.string.add_friend_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    JSONObject o = new JSONObject();
                    o.put("userId", App.getInstance().getUser().getId());
                    o.put("pId", userId);
                    ApiClient.getInstance().addFriend(o.toString())
                            .a(bindUntilEvent(lifecycle()))
                            .a(new ApiCallback(FriendListActivity.this, true) {
                                @Override
                                protected void onSuccess(String data) {
                                    ToastUtils.showMessage(getString(R.string.sent_success));
                                    loadFriends();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, since it dereferences the bound views. It turns the two
     * title-bar views into 25-size icon glyphs taken from string resources.
     */
    private void initViews() {
        tvUser.setVisibility(View.VISIBLE);
        tvUser.setText(R.string.back_icon);
        tvUser.setTextSize(25);

        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(R.string.more_icon);
        tvMore.setTextSize(25);

        titleBarText.setText(getString(R.string.my_friend));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ryView.setLayoutManager(linearLayoutManager);
        ryView.setHasFixedSize(false);
        ryView.setItemAnimator(new DefaultItemAnimator());
        ryView.addItemDecoration(new DividerItemDecoration(this, 1));
        friendAdapter = new FriendListAdapter();
        ryView.setAdapter(friendAdapter);
        friendAdapter.setOnItemClickListener(this);
    }

    /**
     * Called from onResume and after a friend request succeeds, so the list refreshes whenever the
     * screen comes back to the front.
     */
    private void loadFriends() {
        try {
            JSONObject object = new JSONObject();
            object.put("userId", App.getInstance().getUser().getId());
            ApiClient.getInstance().getFriendList(object.toString())
                    .a(bindUntilEvent(lifecycle()))
                    .a(new ApiCallback(this, true) {
                        @Override
                        protected void onSuccess(String data) {
                            // Each reply replaces the previous list. The list is sorted in place
                            // with FriendComparator before the adapter sees it, so adapter
                            // positions follow the sorted order.
                            friends = JsonUtils.parseList(data, FriendBean.class);
                            Collections.sort(friends, friendComparator);
                            friendAdapter.setData(friends);
                            // An empty result shows the no-friend placeholder. The placeholder is
                            // itself clickable and opens the same add-friend sheet as the more
                            // button.
                            if (friends.size() == 0) {
                                tvNoFriend.setVisibility(View.VISIBLE);
                            } else {
                                tvNoFriend.setVisibility(View.GONE);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // position indexes the sorted friends list. The bean is passed on as a Serializable extra
        // under the key "friend".
        FriendBean bean = friends.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("friend", bean);
        ActivityUtils.startActivity(this, FriendInfoActivity.class, bundle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        // bind must come before initViews, which uses the bound views.
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick(R.id.tv_more)
    void setTvMore() {
        actionSheet = new AlertView(null, null, getString(R.string.cancel), null, new String[]{getString(R.string.scan_to_add), getString(R.string.add_with_account), getString(R.string.friend_request)},
                this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 does not open the scanner directly. It asks for CAMERA with request
                // code 100, and the scanner starts in onPermissionGranted.
                switch (position) {
                    case 0:
                        requestRuntimePermissions(new String[]{Manifest.permission.CAMERA}, 100);
                        break;
                    case 1:
                        ActivityUtils.startActivity(FriendListActivity.this, NumberActivity.class);
                        break;
                    case 2:
                        ActivityUtils.startActivity(FriendListActivity.this, FriendRequstActivity.class);
                        break;
                }
            }
        }).setCancelable(true);
        actionSheet.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up friends added or accepted on other screens.
        loadFriends();
    }


    /**
     * Accepts one or more ASCII digits and nothing else, because matches() must cover the whole
     * string. For example, "12345" passes, while "12a" and "" fail. The pattern is compiled anew
     * on every call.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]{1,}");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Opens the QR scanner with request code 3638, which onActivityResult matches. The granted
        // requestCode is not examined here.
        Intent intent = new Intent(this, QrCodeActivity.class);
        startActivityForResult(intent, 3638);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        // A denial only shows a tips dialog, and the list stays as it is.
        DialogHelper.showTipsDialog(this, getString(R.string.refuse_camera_permission_tips));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled scan, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3638:
                    // The scanner returns its text under the "code" extra. It is logged at error
                    // level, tagged with the class name.
                    String code = data.getStringExtra("code");
                    Log.e(FriendListActivity.class.getSimpleName(), "code:" + code);
                    if (!TextUtils.isEmpty(code)) {
                        // The code is read as key=value: "id=1024" splits to ["id","1024"], so
                        // userId is "1024". With extra '=' signs only the second piece is used, so
                        // "a=5=6" gives "5". A code with no value, such as "id=", splits to one
                        // element because trailing empty strings are dropped, so it gets the
                        // wrong-code toast.
                        String[] elements = code.split("=");
                        if (elements.length < 2) {
                            ToastUtils.showMessage(getString(R.string.scan_right_qrcode));
                            break;
                        }
                        String userId = elements[1];
                        if (!isNumeric(userId)) {
                            ToastUtils.showMessage(getString(R.string.scan_right_qrcode));
                            return;
                        }
                        // The id is only parsed after isNumeric has passed. Scanning your own id is
                        // refused here, before any network call.
                        if (BigInteger.valueOf(App.getInstance().getUser().getId()).equals(new BigInteger(userId))) {
                            ToastUtils.showMessage(getString(R.string.not_allow_add_yourself));
                            break;
                        }
                        // userId travels on as the digit string, and the later add-friend body
                        // sends it as pId.
                        checkUserExists(userId);
                    } else {
                        ToastUtils.showMessage(getString(R.string.scan_right_qrcode));
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.tv_user)
    void setTvUser() {
        // The back icon closes this screen through ActivityUtils.
        ActivityUtils.finishActivity(this);
    }

    @OnClick(R.id.tv_no_friend)
    public void onViewClicked() {
        // Builds the same three-entry sheet as setTvMore, so the empty placeholder leads to the
        // same actions as the more button.
        actionSheet = new AlertView(null, null, getString(R.string.cancel), null, new String[]{getString(R.string.scan_to_add), getString(R.string.add_with_account), getString(R.string.friend_request)},
                this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        requestRuntimePermissions(new String[]{Manifest.permission.CAMERA}, 100);
                        break;
                    case 1:
                        ActivityUtils.startActivity(FriendListActivity.this, NumberActivity.class);
                        break;
                    case 2:
                        ActivityUtils.startActivity(FriendListActivity.this, FriendRequstActivity.class);
                        break;
                }
            }
        }).setCancelable(true);

        actionSheet.show();
    }
}
