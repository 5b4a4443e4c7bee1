/*
 * Loads and deletes a lock's passwords through LockApi for the user held by App, and hands the
 * results to PasswordActivity.
 */
package com.renvetix.y.activity.lock.password;

import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.LockPasswordBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

import java.util.List;

public class PasswordPresenter extends BasePresenter<PasswordActivity> {

    public void loadPasswords(String lockId) {
        LockApi.fetchPasswordList(App.getInstance().getUserBean().getId(), lockId).subscribe(new BaseSubscriber<String>(getView(), true) {
            @Override
            public void onSuccess(String passwordsJsonString) {
                // The response is a JSON array string, parsed here into LockPasswordBean objects
                // that are then passed to the view's setPasswords.
                List<LockPasswordBean> list = GsonUtils.parseList(passwordsJsonString, LockPasswordBean.class);
                getView().setPasswords(list);
            }
        });
    }

    /**
     * 删除密码
     */
    public void deletePassword(final String lockId, int passwordId) {
        LockApi.deletePassword2(App.getInstance().getUserBean().getId(), lockId, passwordId).subscribe(new BaseSubscriber<String>(getView(), true) {
            @Override
            public void onSuccess(String i) {
                // After a delete succeeds, the whole list is fetched again instead of removing the
                // entry locally, so the screen shows the server's state.
                loadPasswords(lockId);
            }
        });
    }
}
