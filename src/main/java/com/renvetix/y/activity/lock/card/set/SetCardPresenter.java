package com.renvetix.y.activity.lock.card.set;

import com.renvetix.y.R;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

/**
 * Server side of one card: its new name, and its record once the lock has deleted the card.
 */
public class SetCardPresenter extends BasePresenter<SetCardActivity> {

    public void updateName(String lockId, String cardId, final String name) {
        LockApi.updateCardName2(App.getInstance().getUserBean().getId(), lockId, cardId, name)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.show(R.string.successfully_modified);
                        getView().titleBarText.setText(name);
                    }
                });
    }

    /**
     * Called only after the lock has confirmed the delete; the screen closes.
     */
    public void removeCard(String lockId, String cardId) {
        LockApi.deleteCard2(App.getInstance().getUserBean().getId(), lockId, cardId)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String s) {
                        getView().finish();
                    }
                });
    }
}
