/*
 * Shows the address book as an expandable list of friends grouped under sorted index letters, with
 * a side index bar for jumping to a group and a header row that opens the friend request screen.
 * initViews runs setupList, which builds the header, the adapter and the touch handlers. onResume
 * asks the presenter for suggestions and requests each time the screen comes back. Adding a friend
 * starts from either clickable text, which opens an action sheet. Scanning asks for camera
 * permission, onPermissionGranted opens the scanner with request code 3638, and onActivityResult
 * parses the returned code and hands a valid user id to the presenter.
 */
package com.renvetix.y.activity.friend.list;

import android.Manifest;
import android.app.Activity;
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
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.RegexUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.y.R;
import com.renvetix.y.activity.friend.find.NumberActivity;
import com.renvetix.y.activity.friend.info.FriendInfoActivity;
import com.renvetix.y.activity.friend.request.FriendRequestActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.FriendBean;
import com.renvetix.main.view.DialogHelper;
import com.renvetix.main.view.FriendComparator;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;
import com.valtalia.library.widget.AssortView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zxing.android.view.QrCodeActivity;

/**
 * The presenter type is declared for the MVP base class, and the activity itself receives row taps
 * from the adapter.
 */
@RequiresPresenter(FriendListPresenter.class)
public class FriendListActivity extends BaseActivity<FriendListPresenter>  implements FriendListAdapter.OnFriendClickListener {
    View requestCountView;
    @BindView(R.id.expandable_listview)
    ExpandableListView expandable_listview;
    @BindView(R.id.assortview)
    AssortView assortview;
    @BindView(R.id.tv_no_friend)
    TextView tvNoFriend;
    private FriendComparator helper=new FriendComparator();
    private FriendListAdapter adapter;
    private AlertView alertView;

    /**
     * The header is added before setAdapter, the order that ListView header views need on older
     * Android versions.
     */
    private void setupList() {
        setToolBarInfo(getRsString(R.string.address_book),true);
        View header = LayoutInflater.from(this).inflate(R.layout.item_friend_list_header,null);
        requestCountView = header.findViewById(R.id.txt_request_count);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startActivity(FriendListActivity.this,FriendRequestActivity.class);
            }
        });
        expandable_listview.addHeaderView(header);

        adapter=new FriendListAdapter(this);
        expandable_listview.setAdapter(adapter);
        // Returning true marks group clicks as handled, so tapping a letter heading never
        // collapses or expands its group.
        expandable_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
                return true;
            }
        });

        // Child taps are not handled here; each row's own click listener, set in the adapter's
        // ChildViewHolder.bind, calls openFriendInfo.
        expandable_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
        adapter.setOnFriendClickListener(this);
        // The index bar reports the touched letter on each move and then an up event. The popup
        // view is inflated once for this listener, and its text shows the current letter while the
        // finger is down.
        assortview.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            View menuView =  LayoutInflater.from(FriendListActivity.this).inflate(R.layout.alert_dialog_menu_layout, null);
            TextView contentView = (TextView) menuView.findViewById(R.id.content);
            PopupWindow popupWindow;

            @Override
            public void onTouchAssortListener(String s) {
                // Stays -1 when the touched letter has no group, so the list does not move, but
                // the popup still shows the letter.
                int selectPosition=-1;
                if ("↑".equals(s)){
                    //把listview选择到头部
                    expandable_listview.setSelectionFromTop(0, 0);
                }else{
                    //获取应该定位的二级item位置
                    for (int i=0;i<adapter.getSections().length;i++){//遍历右侧快速索引栏
                        // Section i is group i in the adapter, so the index found here is the
                        // group to select. With sections A, C and M, touching C gives 1, and the
                        // list jumps to the C group.
                        if (adapter.getSections()[i].equals(s)){//监测到快速索引栏中的触摸字母在列表中
                            selectPosition=i;
                            break;
                        }
                    }
                    //把listview选择到应该的位置
                    if (selectPosition!=-1){
                        expandable_listview.setSelectedGroup(selectPosition);
                    }
                }
                if (popupWindow != null) {
                    contentView.setText(s);
                } else {
                    // Only the first touch after a release creates and shows the popup, 80dp
                    // square, centred on the window and not focusable.
                    popupWindow = new PopupWindow(menuView, getResources().getDimensionPixelSize(R.dimen.dp_80), getResources().getDimensionPixelSize(R.dimen.dp_80), false);
                    popupWindow.showAtLocation((FriendListActivity.this.getWindow().getDecorView()), Gravity.CENTER, 0, 0);
                }
                contentView.setText(s);
            }

            // Clearing the popup on release makes the next touch create a new one around the same
            // inflated menuView.
            @Override
            public void onTouchAssortUP() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                popupWindow = null;
            }
        });
    }
    /**
     * The requestCode is not checked, so any grant reported here opens the QR scanner. 3638 is the
     * request code that onActivityResult matches.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        QrCodeActivity.start(this,true,false,3638);
    }
    @Override
    public void openFriendInfo(Object source,FriendBean friend, Bitmap bitmap) {
        FriendInfoActivity.start(this,friend,bitmap);
    }
    /**
     * matches() needs the whole string to be digits, so "123" passes while "12a" and the empty
     * string fail.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]{1,}");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()){
            return true;
        }
        return false;
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        DialogHelper.showTip(this,getString(R.string.refuse_camera_permission_tips));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
         setupList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only for the scanner's request code 3638.
        if (resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case 3638:
                    String code = data.getStringExtra("code");
                    Log.e(FriendListActivity.class.getSimpleName(),"code:"+code);
                    if (!TextUtils.isEmpty(code)){
                        // A code of the form key=id is expected: "uid=1024" splits into
                        // ["uid","1024"], and 1024 is checked next. With more equals signs only
                        // the second piece counts, so "a=7=8" yields 7.
                        String[] split = code.split("=");
                        String tip=null;
                        // Because of the short-circuit order, Integer.parseInt runs only after the
                        // length check, the digit check and RegexUtils.fitsInt have all passed. An
                        // id different from the user's own goes to checkAndAddFriend; an id equal
                        // to it sets a tip instead.
                        if (split.length>=2&&isNumeric(split[1])&&RegexUtils.fitsInt(split[1]))/** 如果扫描的二维码是该APP的**/
                        {
                            /** 如果是自己 **/
                            if (App.getInstance().getUserBean().getId() != Integer.parseInt(split[1]))
                                getPresenter().checkAndAddFriend(split[1]);
                            else  tip=getString(R.string.not_allow_add_yourself);
                        }else/** 如果扫描的二维码是非本APP的 **/ {
                            tip=getString(R.string.scan_right_qrcode);
                        }
                        // A tip is shown only for rejected codes; a hand-off to checkAndAddFriend
                        // shows nothing here.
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
     * Tapping the no-friends text offers two ways to add a friend. Position 0 asks for camera
     * permission with request code 100, position 1 opens NumberActivity, and cancel closes the
     * sheet.
     */
    @OnClick({ R.id.tv_no_friend})
    public void onViewClicked(){
        alertView = new AlertView(null, null, getString(R.string.cancel), null,
                new String[]{getString(R.string.scan_to_add),getString(R.string.add_with_account)}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0://扫一扫加好友
                        requestPermission(new String[]{Manifest.permission.CAMERA},100);
                        break;
                    case 1://通过帐号添加好友
                        IntentUtils.startActivity(FriendListActivity.this,NumberActivity.class);
                        break;
                }
            }
        }).setCancelable(true);
        alertView.show();
    }
    /**
     * Builds the same action sheet as onViewClicked; both store it in alertView, replacing any
     * earlier one.
     */
    @OnClick(R.id.tv_more)
    void  setTvMore(){
        alertView = new AlertView(null, null, getString(R.string.cancel), null,
                new String[]{getString(R.string.scan_to_add),getString(R.string.add_with_account)}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0://扫一扫加好友
                        requestPermission(new String[]{Manifest.permission.CAMERA},100);
                        break;
                    case 1://通过帐号添加好友
                        IntentUtils.startActivity(FriendListActivity.this,NumberActivity.class);
                        break;
                }
            }
        }).setCancelable(true);
        alertView.show();
    }

    /**
     * Asks the presenter for suggestions and requests every time the activity returns to the
     * foreground, including after coming back from the request or add screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().loadSuggestions();
        getPresenter().loadRequests();
    }
}
