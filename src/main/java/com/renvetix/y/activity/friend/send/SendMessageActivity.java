/*
 * Runs a one-to-one chat screen for the friend whose id, name and avatar arrive in the launch
 * extras. Sent text goes to the presenter and is at once shown and stored locally, without waiting
 * for a reply. Incoming messages arrive by broadcast and are shown only when their uid matches
 * this friend. History pages come back through showHistory and are prepended. Each save writes one
 * local record per friend and then sends a broadcast.
 */
package com.renvetix.y.activity.friend.send;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.MessageBean;
import com.renvetix.y.bean.MessageInfoBean;
import com.renvetix.app.utils.BroadcastActions;
import com.renvetix.app.utils.GsonUtils;
import com.sunshine.dao.db.MessageBeanDao;
import com.valtalia.library.mvp.RequiresPresenter;

import java.util.List;

@RequiresPresenter(SendMessagePresenter.class)
public class SendMessageActivity extends BaseActivity<SendMessagePresenter> {


    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layout_refresh;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.txt_message)
    EditText txt_message;

    SendMessageAdapter adapter;

    /**
     * Number of history pages already shown. It is passed as the page to fetch and grows only
     * after a page arrives, so the first request asks for page 0.
     */
    int pageIndex=0;

    int friendId;
    String friendName;
    String friendAvatar;

    /**
     * Returns without opening anything when the id is the signed-in user's own, so no chat with
     * oneself starts; otherwise the three values become the extras that initViews reads back.
     */
    public static void start(Activity mActivity, int id,String name,String avatar) {
        if(id== App.getInstance().getUserBean().getId())
            return;

        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("name",name);
        bundle.putString("avatar",avatar);

        IntentUtils.startActivity(mActivity, SendMessageActivity.class, bundle);
    }

    private void initPushService() {
        setToolBarInfo(friendName, true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        adapter = new SendMessageAdapter(this,friendAvatar);
        recycler_view.setAdapter(adapter);

        this.registerReceiver(messageReceiver, BroadcastActions.createIntentFilter());

        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for the next older page, since pageIndex already counts the
                // pages loaded.
                getPresenter().loadHistory(friendId,pageIndex,20);
            }
        });
    }

    public void sendText(){
        // The trimmed text is read once for storage and again for display before the field is
        // cleared; clearing first would store and show an empty string.
        saveMessage(txt_message.getText().toString().trim());
        showMessage(txt_message.getText().toString().trim(),true);
        txt_message.setText("");
    }

    /**
     * 保存最后一条消息
     */
    void saveMessage(String message){
        // Looks up this friend's record. When unique() yields null, a fresh record is built with
        // the current time. A null or empty message keeps an existing record's text, so
        // saveMessage(null) only refreshes name and avatar and sets isNew to 0.
        MessageBeanDao messageBeanDao = App.getInstance().getDaoSession().getMessageBeanDao();
        MessageBean messageBean = messageBeanDao.queryBuilder()
                .where(MessageBeanDao.Properties.Uid.eq(friendId))
                .unique();

        if(messageBean==null){
            messageBean = new MessageBean();
            messageBean.setUid(friendId);
            messageBean.setMessage(message);
            messageBean.setCreateAt(System.currentTimeMillis());
        }

        messageBean.setIsNew(0);
        messageBean.setRename(friendName);
        messageBean.setAvatar(friendAvatar);
        //当不为空时
        if(!TextUtils.isEmpty(message))
            messageBean.setMessage(message);

        messageBeanDao.insertOrReplace(messageBean);
        // The broadcast carries no data extra, so if this screen's receiver catches it, the empty
        // check drops it.
        sendBroadcast(new Intent("com.renvetix.y.utils.config.MESSAGE_TALK"));
    }

    /**
     * 显示消息信息
     */
    void showMessage(String message,boolean isSelf){
        MessageInfoBean bean = new MessageInfoBean();
        // For own messages the user is the sender and the friend the receiver; incoming messages
        // swap them, and the adapter picks the side from the sender id.
        if(isSelf){
            bean.setsUid(App.getInstance().getUserBean().getId());
            bean.setgUid(friendId);
        }else{
            bean.setsUid(friendId);
            bean.setgUid(App.getInstance().getUserBean().getId());
        }

        bean.setCreateAt(System.currentTimeMillis());
        bean.setMessage(message);

        adapter.addMessage(bean);
        recycler_view.scrollToPosition(adapter.getContentCount() - 1);
    }

    public void showHistory(List<MessageInfoBean> list){
        layout_refresh.setRefreshing(false);

        adapter.addMessages(list);

        // On the first page the view jumps to the newest item at the bottom. Later pages are
        // prepended, so the item that was first now sits at list.size(): 20 older messages put it
        // at index 20, which keeps the reader's place.
        if(pageIndex==0){
            recycler_view.scrollToPosition(adapter.getContentCount() - 1);
        }else {
            recycler_view.scrollToPosition(list.size());
            ((LinearLayoutManager)recycler_view.getLayoutManager()).scrollToPositionWithOffset(list.size(),0);
        }

        pageIndex++;
    }

    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String message = intent.getStringExtra("data");
            switch (action){
                case "com.renvetix.y.utils.config.MESSAGE_TALK":
                    if (!TextUtils.isEmpty(message)) {
                        MessageBean bean = GsonUtils.fromJson(message, MessageBean.class);

                        // Messages from other users are ignored. For this friend the record is
                        // refreshed without replacing its stored text, and the message is shown on
                        // the friend's side.
                        if(bean.getUid()==friendId){
                            saveMessage(null);
                            showMessage(bean.getMessage(),false);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };

    @OnClick(R.id.btn_send)
    void onSendClick(){
        String message = txt_message.getText().toString().trim();

        if(TextUtils.isEmpty(message))
            return;

        // The server call is not awaited; sendText shows and stores the message right away.
        getPresenter().sendMessage(friendId,message,0);

        sendText();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_send;
    }

    @Override
    public void initViews(Bundle save) {
        // A missing id extra gives 0. These fields must be set before saveMessage and
        // initPushService, which use them, and history loads last so the adapter exists when
        // showHistory runs.
        friendId = getIntent().getIntExtra("id",0);
        friendName = getIntent().getStringExtra("name");
        friendAvatar = getIntent().getStringExtra("avatar");
        saveMessage(null);
        initPushService();

        getPresenter().loadHistory(friendId,pageIndex,20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulling the receiver after unregistering keeps a second pass from unregistering it
        // again.
        if(messageReceiver!=null){
            unregisterReceiver(messageReceiver);
            messageReceiver=null;
        }
    }
}
