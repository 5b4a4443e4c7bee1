/*
 * Shows the session list from the local message table, newest first, below a header with
 * friend-list and circle buttons. loadMessages runs on lazy load and on every resume. When the
 * table is empty it asks MessagePresenter to fetch the first page from the server. Once the
 * presenter refills the table, it reloads through loadMessages(false). Tapping a session opens
 * SendMessageActivity for that conversation's user.
 */
package com.renvetix.y.activity.friend;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.friend.circle.CircleActivity;
import com.renvetix.y.activity.friend.list.FriendListActivity;
import com.renvetix.y.activity.friend.send.SendMessageActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.MessageBean;
import com.sunshine.dao.db.MessageBeanDao;
import com.valtalia.library.base.RxBaseLazyFragment;
import com.valtalia.library.mvp.RequiresPresenter;

import java.util.List;

@RequiresPresenter(MessagePresenter.class)
public class MessageFragment extends RxBaseLazyFragment<MessagePresenter> implements View.OnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    MessageAdapter adapter;

    /**
     * Creates the adapter that loadMessages and showMessages use, so this must run before either
     * of them.
     */
    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new MessageAdapter(getActivity());

        // Inflated without a parent, so the RecyclerView does not supply the header root's layout
        // params.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_session_header, null);
        headerView.findViewById(R.id.btn_friend).setOnClickListener(this);
        headerView.findViewById(R.id.btn_circle).setOnClickListener(this);
        adapter.setHeaderView(headerView);
        recycler_view.setAdapter(adapter);

        adapter.setItemClickListener(new MessageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(MessageBean messageBean) {
                // Passes the session's uid, name and avatar to open the chat with that user.
                SendMessageActivity.start(getActivity(), messageBean.getUid(), messageBean.getRename(), messageBean.getAvatar());
            }
        });
    }

    public void showMessages(List<MessageBean> list) {
        adapter.setMessages(list);
    }

    /**
     * The isFetchIfEmpty flag prevents a loop: the presenter's reload passes false, so an empty
     * server reply does not start another fetch.
     */
    public void loadMessages(boolean isFetchIfEmpty) {
        List<MessageBean> list = App.getInstance().getDaoSession().getMessageBeanDao()
                .queryBuilder().orderDesc(MessageBeanDao.Properties.CreateAt).list();
        // The local list is shown at once even while a fetch runs, so an empty table first shows
        // only the header.
        if (list.size() == 0 && isFetchIfEmpty) {
            // Asks for a page of 50 messages, with lastId "0".
            getPresenter().fetchMessages("0", 50);
        }
        showMessages(list);
    }

    @Override
    public void finishCreateView(Bundle state) {
        isAlways = true;
        setupRecycler();
    }

    @Override
    protected void lazyLoad() {
        loadMessages(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_session;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_friend:
                IntentUtils.startActivity(getActivity(), FriendListActivity.class);
                break;
            case R.id.btn_circle:
                IntentUtils.startActivity(getActivity(), CircleActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the table on each resume to show messages that changed meanwhile; an empty
        // table starts a fetch again.
        loadMessages(true);
    }
}
