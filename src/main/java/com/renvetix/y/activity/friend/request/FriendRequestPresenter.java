/*
 * Loads the current user's pending friend requests into FriendRequestActivity and sends accept or
 * decline responses. Each successful response calls loadRequests again, so the activity always
 * shows the server's list after an action rather than editing its own.
 */
package com.renvetix.y.activity.friend.request;

import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.FriendBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

public class FriendRequestPresenter extends BasePresenter<FriendRequestActivity> {

    public void loadRequests()
    {
        ApiRequests.getRequestFriendList(App.getInstance().getUserBean().getId()).subscribe(new BaseSubscriber(getView(),true){
            @Override
            public void onSuccess(String t) {
                FriendRequestPresenter.this.getView().showRequests(GsonUtils.parseList(t,FriendBean.class));
            }
        });
    }

    // "2" accepts the request, "3" declines it
    public void respondToRequest(FriendBean friendBean,boolean isConfirm)
    {
        // Example: accepting sends status "2" for the request's FriendBean id, and on success the
        // list reloads without that request.
        ApiRequests.addFriend2(App.getInstance().getUserBean().getId(),friendBean.getId(),isConfirm?"2":"3")
                .subscribe(new BaseSubscriber(getView(),true){
                    @Override
                    public void onSuccess(String t) {
                        loadRequests();
                    }
                });
    }

}
