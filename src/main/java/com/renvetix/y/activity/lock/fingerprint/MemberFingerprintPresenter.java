/*
 * Server side of one member's fingerprints and of the member record itself, for
 * MemberFingerprintActivity. Each method sends one LockApi request tagged with the logged-in
 * user's id from App. On success it reloads the fingerprints through loadFingerprints, passes the
 * outcome to the view, or closes the screen. Lock-side steps such as removing fingerprints come
 * before these calls, so the server record follows what the lock already did.
 */
package com.renvetix.y.activity.lock.fingerprint;

import com.renvetix.app.utils.GsonUtils;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.MemberFingerprintBean;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

/**
 * Server side of one member's fingerprints: each change that succeeds reloads them.
 */
public class MemberFingerprintPresenter extends BasePresenter<MemberFingerprintActivity> {

    public void loadFingerprints(String lockId, String memberId) {
        LockApi.fetchMemberFingerprints(App.getInstance().getUserBean().getId(), lockId, memberId)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String s) {
                        // The data text is parsed as a JSON list of MemberFingerprintBean and
                        // handed to the view whole.
                        getView().refreshFingerprints(GsonUtils.parseList(s, MemberFingerprintBean.class));
                    }
                });
    }

    /**
     * zwId: the number the lock gave the new fingerprint; index: the place it was added at.
     */
    public void saveFingerprint(int zwId, final String lockId, final String memberId, int index) {
        // lockId and memberId are final so the success handler can reload the same member's list.
        LockApi.addZw2(App.getInstance().getUserBean().getId(), zwId, lockId, memberId, index)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String s) {
                        loadFingerprints(lockId, memberId);
                    }
                });
    }

    /**
     * Called only after the lock has removed the fingerprint.
     */
    public void deleteFingerprint(final String lockId, String id, final String memberId) {
        LockApi.deleteZw2(App.getInstance().getUserBean().getId(), lockId, id)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String s) {
                        loadFingerprints(lockId, memberId);
                    }
                });
    }

    /**
     * isAlert: whether the fingerprint becomes the alarm one. The screen hears the outcome.
     */
    public void resetFingerprint(final MemberFingerprintBean fingerprint, boolean isAlert) {
        // The server takes the alert state as 1 or 0; the same value goes back to the view so it
        // knows which state was asked for.
        final int alert = isAlert ? 1 : 0;
        // The lock id comes from the fingerprint itself rather than a parameter, and its memberId
        // picks the list to reload afterwards.
        final String lockId = String.valueOf(fingerprint.getLockId());
        LockApi.updateAlert2(App.getInstance().getUserBean().getId(), lockId, fingerprint.getId(), alert)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String s) {
                        getView().onFingerprintReset(true, alert);
                        loadFingerprints(lockId, String.valueOf(fingerprint.getMemberId()));
                    }

                    @Override
                    public void onFail(String code) {
                        // super.onFail keeps the base failure handling before the view is told the
                        // change did not happen.
                        super.onFail(code);
                        getView().onFingerprintReset(false, alert);
                    }
                });
    }

    public void updateNickname(String lockId, String memberId, final String name) {
        LockApi.updateMember2(App.getInstance().getUserBean().getId(), lockId, memberId, name)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String s) {
                        // Only the view's shown name changes; the fingerprint list is not
                        // reloaded.
                        getView().updateMemberName(name);
                    }
                });
    }

    /**
     * Called once the member's fingerprints are gone from the lock; the screen closes.
     */
    public void deleteMember(String lockId, String memberId) {
        LockApi.deleteMember2(App.getInstance().getUserBean().getId(), lockId, memberId)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String s) {
                        getView().finish();
                    }
                });
    }
}
