/*
 * Fetches the signed-in user's share logs for one lock or for all locks, parses the JSON result
 * into ShareLogBean entries and hands them to the fragment. It runs on first display and again on
 * each device-list update broadcast the fragment receives.
 */
package com.renvetix.y.activity.log;

import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.ShareLogBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.http.JsonResult;
import com.valtalia.library.mvp.BasePresenter;

import java.util.List;

import rx.Observable;

public class ShareLogPresenter extends BasePresenter<ShareLogFragment> {

    /**
     * Expects a non-null lockId, since equals is called on it directly.
     */
    public void loadLogs(String lockId) {
        Observable<JsonResult> call;
        // "-1" requests the logs without a specific lock
        if (!lockId.equals("-1")) {
            // Both requests send the current user's id and "0". Only this branch adds the lock id
            // to restrict the result.
            call = LockApi.fetchShareLockLogPage(
                    App.getInstance().getUserBean().getId(), "0", lockId);
            call.subscribe(new BaseSubscriber(getView().getActivity(), true) {

                @Override
                public void onSuccess(String result) {
                    // The string body is parsed into a ShareLogBean list, and the view is looked
                    // up when the response arrives, not when the request starts.
                    List<ShareLogBean> logs = GsonUtils.parseList(result, ShareLogBean.class);
                    getView().showLogs(logs);
                }
            });
        } else {
            call = LockApi.fetchShareLockLog(
                    App.getInstance().getUserBean().getId(), "0");
            call.subscribe(new BaseSubscriber(getView().getActivity(), true) {

                @Override
                public void onSuccess(String result) {
                    // Same parsing and delivery as above, fed by the request without a lock id.
                    List<ShareLogBean> logs = GsonUtils.parseList(result, ShareLogBean.class);
                    getView().showLogs(logs);
                }
            });
        }
    }
}
