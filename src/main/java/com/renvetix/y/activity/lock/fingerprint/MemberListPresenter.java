/*
 * Member list requests for MemberListActivity. loadMembers fetches and shows the list, while
 * addMember and clearMembers reload it once the server confirms the change. After a successful
 * change the view therefore shows the list as the server then holds it. Every request carries the
 * logged-in user's id from App.
 */
package com.renvetix.y.activity.lock.fingerprint;

import com.renvetix.app.utils.GsonUtils;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.MemberListBean;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

/**
 * Server side of a lock's members. Each change that succeeds reloads the list.
 */
public class MemberListPresenter extends BasePresenter<MemberListActivity> {

    public void loadMembers(String lockId) {
        LockApi.fetchMemberList(App.getInstance().getUserBean().getId(), lockId)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String s) {
                        // The data text is parsed as a JSON list of MemberListBean before it
                        // reaches the view.
                        getView().showMembers(GsonUtils.parseList(s, MemberListBean.class));
                    }
                });
    }

    public void addMember(final String lockId, String name) {
        LockApi.addMember2(App.getInstance().getUserBean().getId(), lockId, name)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String s) {
                        loadMembers(lockId);
                    }
                });
    }

    /**
     * Called only after the lock has removed all its fingerprints.
     */
    public void clearMembers(final String lockId) {
        // Only the lock id is sent; if the request fails, the list is not reloaded and keeps its
        // old entries.
        LockApi.clearMember2(App.getInstance().getUserBean().getId(), lockId)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String s) {
                        loadMembers(lockId);
                    }
                });
    }
}
