/*
 * Connects the chat screen to MessageApi, with the signed-in user's id as the local side of both
 * calls. Only the history call reports back: it parses the JSON list and hands it to the view's
 * showHistory.
 */
package com.renvetix.y.activity.friend.send;

import com.renvetix.y.api.MessageApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.MessageInfoBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

import java.util.List;

public class SendMessagePresenter extends BasePresenter<SendMessageActivity> {

    public void loadHistory(final int uid,final int pageIndex,int pageSize) {
        MessageApi.fetchMessageLog(App.getInstance().getUserBean().getId(), uid, pageIndex, pageSize)
                .subscribe(new BaseSubscriber(getView(), (pageIndex == 1)) {
                    @Override
                    public void onSuccess(String res) {
                        List<MessageInfoBean> list = GsonUtils.parseList(res, MessageInfoBean.class);
                        SendMessagePresenter.this.getView().showHistory(list);
                    }
                });
    }

    public void sendMessage(int toId,String message,int type) {
        MessageApi.sendMessage(App.getInstance().getUserBean().getId(), toId, message, type)
                .subscribe(new BaseSubscriber(getView(), false) {
                    @Override
                    public void onSuccess(String res) {

                    }
                });
    }
}
