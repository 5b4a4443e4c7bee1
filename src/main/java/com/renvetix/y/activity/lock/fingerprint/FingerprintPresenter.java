/*
 * Sends fingerprint requests for the current user to the lock API and keeps the view's list up to
 * date. After add, the single-entry delete and the clear succeed, each calls loadFingerprints with
 * the same lockId. That parses the JSON reply into FingerprintBean objects and passes them to
 * showFingerprints. Every call reads the user id from App's user bean, so a user bean must be set
 * first.
 */
package com.renvetix.y.activity.lock.fingerprint;

import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.FingerprintBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

public class FingerprintPresenter extends BasePresenter<FingerprintListActivity> {

    /**
     * zwId and alias are sent with the lock id; the list is fetched again only on success.
     */
    public void addFingerprint(int zwId, final String lockId, String alias) {
        LockApi.addFingerprint2(App.getInstance().getUserBean().getId(), zwId, lockId, alias)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String t) {
                        loadFingerprints(lockId);
                    }
                });
    }

    public void loadFingerprints(String lockId) {
        LockApi.fetchFingerprintList(App.getInstance().getUserBean().getId(), lockId)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String t) {
                        getView().showFingerprints(GsonUtils.parseList(t, FingerprintBean.class));
                    }
                });
    }

    /**
     * Calls deleteFingerprint2 with one entry id, then reloads the list.
     */
    public void updateFingerprint(final String lockId, int id) {
        LockApi.deleteFingerprint2(App.getInstance().getUserBean().getId(), lockId, id)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String t) {
                        loadFingerprints(lockId);
                    }
                });
    }

    /**
     * Calls cleanFingerprint2 with only the lock id, no entry id, then reloads the list.
     */
    public void deleteFingerprint(final String lockId) {
        LockApi.cleanFingerprint2(App.getInstance().getUserBean().getId(), lockId)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String t) {
                        loadFingerprints(lockId);
                    }
                });
    }
}
