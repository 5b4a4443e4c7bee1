/*
 * Fragment form of the friend list: the same grouped list and side index bar, plus a header with
 * separate buttons for friend requests and unlock authorization requests. Two count badges are
 * shown or hidden by updateRequestCountVisibility and updateUnlockCountVisibility. Data arrives
 * through setFriends, which fills the adapter, expands every group and toggles the empty-state
 * text. Loads are triggered from finishCreateView, lazyLoad, onResume and a broadcast receiver,
 * which is registered in finishCreateView and unregistered in onDestroy.
 */
package com.renvetix.y.activity.friend.list;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.RegexUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.friend.authRequest.AuthRequestActivity;
import com.renvetix.y.activity.friend.info.FriendInfoActivity;
import com.renvetix.y.activity.friend.request.FriendRequestActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.FriendBean;
import com.renvetix.app.utils.BroadcastActions;
import com.valtalia.library.base.RxBaseLazyFragment;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;
import com.valtalia.library.widget.AssortView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RequiresPresenter(FriendListPresenter.class)
public class FriendListFragment extends RxBaseLazyFragment<FriendListPresenter> implements FriendListAdapter.OnFriendClickListener {

    View requestCountView;
    View friendRequestButton;
    View unlockRequestCountView;
    View unlockRequestButton;
    @BindView(R.id.expandable_listview)
    ExpandableListView expandable_listview;
    @BindView(R.id.assortview)
    AssortView assortview;
    @BindView(R.id.tv_no_friend)
    TextView tvNoFriend;
    private FriendListAdapter adapter;
    private List<FriendBean> friends;
    /**
     * The chat message, friend invitation, reject-auth and request-auth actions are received but
     * ignored. The delete-auth, consent-auth, device list, unauth-lock and unbind-lock actions
     * reload suggestions, requests and friends.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            String deviceInfo=intent.getStringExtra("data");
            switch (action) {
                case "com.renvetix.y.utils.config.MESSAGE_TALK":/** 聊天消息 **/
                    break;
                case "com.renvetix.y.utils.config.sendFriend"://发送好友邀请消息
                    break;
                case "com.renvetix.y.utils.config.rejectAuth"://拒绝授权
                case "com.renvetix.y.utils.config.REQUEST_AUTH"://请求授权
                    break;
                case "com.renvetix.y.utils.config.deleteAuth"://撤销授权
                case "com.renvetix.y.utils.config.consentAuth"://同意授权
                case "com.renvetix.y.utils.config.UPDATE_DEVICE_LIST"://更新设备列表
                case "com.renvetix.y.utils.config.UNAUTH_LOCK"://取消授权通知
                case "com.renvetix.y.utils.config.UNBIND_LOCK": //解绑通知
                    getPresenter().loadSuggestions();
                    getPresenter().loadRequests();
                    getPresenter().loadFriends();//加载好友列表
                    break;
            }
        }
    };

    /**
     * Unlike the activity, the header gets two buttons with their own handlers rather than one
     * click target for the whole row.
     */
    private void setupList() {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_friend_list_header,null);
        requestCountView = header.findViewById(R.id.txt_request_count);
        unlockRequestCountView = header.findViewById(R.id.txt_unlock_request_count);
        friendRequestButton = header.findViewById(R.id.btn_friend_request);
        unlockRequestButton = header.findViewById(R.id.btn_unlock_request);

        friendRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startActivity(getActivity(),FriendRequestActivity.class);
            }
        });

        unlockRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(getActivity(), AuthRequestActivity.class);
            }
        });

        expandable_listview.addHeaderView(header);

        adapter=new FriendListAdapter(getActivity());
        expandable_listview.setAdapter(adapter);
        // Consuming group clicks keeps groups from collapsing, so the groups that setFriends
        // expands stay open.
        expandable_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
                return true;
            }
        });

        expandable_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
        adapter.setOnFriendClickListener(this);
        // Same index bar handling as the activity: "↑" scrolls to the top, and any other letter is
        // looked up in the adapter's sorted sections to select the matching group. A popup shows
        // the letter until release.
        assortview.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            View menuView =  LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_menu_layout, null);
            TextView contentView = (TextView) menuView.findViewById(R.id.content);
            PopupWindow popupWindow;

            @Override
            public void onTouchAssortListener(String s) {
                int selectPosition=-1;
                if ("↑".equals(s)){
                    expandable_listview.setSelectionFromTop(0, 0);
                }else{
                    for (int i=0;i<adapter.getSections().length;i++){//遍历右侧快速索引栏
                        if (adapter.getSections()[i].equals(s)){//监测到快速索引栏中的触摸字母在列表中
                            selectPosition=i;
                            break;
                        }
                    }
                    // A letter with no matching section leaves the list where it is.
                    if (selectPosition!=-1){
                        expandable_listview.setSelectedGroup(selectPosition);
                    }
                }
                if (popupWindow != null) {
                    contentView.setText(s);
                } else {
                    // Created only on the first touch after a release, then reused until
                    // onTouchAssortUP clears it.
                    popupWindow = new PopupWindow(menuView, getResources().getDimensionPixelSize(R.dimen.dp_80), getResources().getDimensionPixelSize(R.dimen.dp_80), false);
                    popupWindow.showAtLocation((getActivity().getWindow().getDecorView()), Gravity.CENTER, 0, 0);
                }
                contentView.setText(s);
            }

            @Override
            public void onTouchAssortUP() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                popupWindow = null;
            }
        });
    }

    @Override
    public void openFriendInfo(Object source,FriendBean friend, Bitmap bitmap) {
        FriendInfoActivity.start(getActivity(), friend, bitmap);
    }


    /**
     * Relies on setupList having created adapter. Each group is expanded without animation: with
     * sections A, B and K, groups 0 to 2 open. An empty list expands nothing and shows tvNoFriend.
     */
    public void setFriends(List<FriendBean> friends){
        this.friends=friends;
        adapter.setFriends(this.friends);
        for (int i = 0; i < adapter.getGroupCount(); ++i) {
            expandable_listview.expandGroup(i,false);
        }
        if (this.friends.size()==0){
            tvNoFriend.setVisibility(View.VISIBLE);
        }else{
            tvNoFriend.setVisibility(View.GONE);
        }

    }

    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]{1,}");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()){
            return true;
        }
        return false;
    }

    /**
     * A null or empty list hides the badge; one or more requests shows it.
     */
    public void updateRequestCountVisibility( List<FriendBean> requests) {
        requestCountView.setVisibility(requests != null && requests.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public void updateUnlockCountVisibility(List<FriendBean> requests) {
        unlockRequestCountView.setVisibility(requests != null && requests.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * setupList runs first so that adapter and the header views exist before any loaded data is
     * applied. The receiver registered here is removed in onDestroy.
     */
    @Override
    public void finishCreateView(Bundle state) {
        setupList();
        getPresenter().loadSuggestions();
        getPresenter().loadRequests();
        getPresenter().loadFriends();//加载好友列表
        getActivity().registerReceiver(updateReceiver, BroadcastActions.createIntentFilter());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_friend_list;
    }

    /**
     * Runs the same three loads as finishCreateView and onResume.
     */
    @Override
    protected void lazyLoad() {
        getPresenter().loadSuggestions();
        getPresenter().loadRequests();
        getPresenter().loadFriends();//加载好友列表
    }

    /**
     * Same parsing as the activity: "uid=1024" gives id 1024, which goes to checkAndAddFriend
     * unless it is the user's own id. An empty code, or one without an all-digit second piece,
     * shows the scan hint.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case 3638:
                    String code = data.getStringExtra("code");
                    Log.e(FriendListFragment.class.getSimpleName(),"code:"+code);
                    if (!TextUtils.isEmpty(code)){
                        String[] split = code.split("=");
                        String tip=null;
                        if (split.length>=2&&isNumeric(split[1])&&RegexUtils.fitsInt(split[1]))/** 如果扫描的二维码是该APP的**/
                        {
                            /** 如果是自己 **/
                            if (App.getInstance().getUserBean().getId() != Integer.parseInt(split[1]))
                                getPresenter().checkAndAddFriend(split[1]);
                            else  tip=getString(R.string.not_allow_add_yourself);
                        }else/** 如果扫描的二维码是非本APP的 **/ {
                            tip=getString(R.string.scan_right_qrcode);
                        }
                        if (tip != null)
                            ToastUtils.show(tip);

                    }else{
                        ToastUtils.show(getString(R.string.scan_right_qrcode));
                    }
                    break;
            }
        }
    }

    /**
     * Pairs with the registerReceiver in finishCreateView, on the same activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(updateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().loadSuggestions();
        getPresenter().loadRequests();
        getPresenter().loadFriends();//加载好友列表
    }


}
