package com.renvetix.y.activity.lock.card.add;

import com.renvetix.y.R;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

public class CardAddByLockPresenter extends BasePresenter<CardAddByLockActivity> {

    /**
     * The number the lock read is also the card's id on the lock (doorId), under which it is
     * renamed and deleted later.
     */
    public void addCard(String lockId, String name, String cardNumber) {
        LockApi.addDoorCard2(App.getInstance().getUserBean().getId(), lockId, name, cardNumber, name, cardNumber)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.show(R.string.add_success);
                        CardAddByLockPresenter.this.getView().finish();
                    }
                });
    }
}
