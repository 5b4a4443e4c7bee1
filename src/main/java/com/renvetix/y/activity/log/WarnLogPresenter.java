/*
 * Fetches the signed-in user's alert logs for one lock, parses the JSON result into WarnLogBean
 * entries and hands them to the fragment. There is no "-1" branch here, so the id is sent exactly
 * as received.
 */
package com.renvetix.y.activity.log;

import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.WarnLogBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.http.JsonResult;
import com.valtalia.library.mvp.BasePresenter;

import java.util.List;

import rx.Observable;

public class WarnLogPresenter extends BasePresenter<WarnLogFragment> {

    public void loadLogs(String lockId) {
        Observable<JsonResult> call = LockApi.fetchWarnLog(
                App.getInstance().getUserBean().getId(),"0", lockId);
        // The view is looked up when the response arrives, not when the request starts.
        call.subscribe(new BaseSubscriber(getView().getActivity(), true) {

            @Override
            public void onSuccess(String result) {
                List<WarnLogBean> logs = GsonUtils.parseList(result, WarnLogBean.class);
                getView().showLogs(logs);
            }
        });

    }
}
