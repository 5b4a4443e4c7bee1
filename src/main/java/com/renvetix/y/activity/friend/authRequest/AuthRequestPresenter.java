/*
 * Loads the current user's unlock requests and sends accept or reject decisions on them to LockApi
 * on behalf of AuthRequestActivity. Both calls report through a BaseSubscriber built with the
 * view. A successful decision calls loadRequests again, so the screen shows the updated list.
 */
package com.renvetix.y.activity.friend.authRequest;

import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.AuthRequestBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

import java.util.List;

public class AuthRequestPresenter extends BasePresenter<AuthRequestActivity> {

    public void loadRequests() {
        LockApi.fetchAuthList(App.getInstance().getUserBean().getId())
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String t) {
                        List<AuthRequestBean> requests = GsonUtils.parseList(t, AuthRequestBean.class);
                        getView().showRequests(requests);
                    }
                });
    }

    public void respond(AuthRequestBean request, boolean accept) {
        // accept true becomes code 1 and false becomes 2; for example, rejecting the request with
        // id N sends (N, 2).
        LockApi.handleAuth(request.getId(), accept ? 1 : 2)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String t) {
                        loadRequests();
                    }
                });
    }

}
