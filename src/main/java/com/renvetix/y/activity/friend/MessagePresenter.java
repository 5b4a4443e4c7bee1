/*
 * Fetches the current user's latest messages from the server, replaces the local message table
 * with them, then asks MessageFragment to show the table again.
 */
package com.renvetix.y.activity.friend;

import com.renvetix.y.api.MessageApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.MessageBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageFragment> {
    public void fetchMessages(String lastId, int pageSize) {
        MessageApi.fetchLastMessage(App.getInstance().getUserBean().getId(), lastId, pageSize).subscribe(new BaseSubscriber(getView().getActivity(), false) {
            @Override
            public void onSuccess(String data) {
                // The reply is parsed before the table is cleared; the old rows are then deleted,
                // and the new ones are inserted in one transaction.
                List<MessageBean> list = GsonUtils.parseList(data, MessageBean.class);
                App.getInstance().getDaoSession().getMessageBeanDao().deleteAll();
                App.getInstance().getDaoSession().getMessageBeanDao().insertInTx(list);
                // Passing false keeps the reload from fetching again when the server returned no
                // messages.
                MessagePresenter.this.getView().loadMessages(false);
            }
        });
    }
}
