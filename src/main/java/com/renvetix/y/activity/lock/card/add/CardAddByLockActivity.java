package com.renvetix.y.activity.lock.card.add;

import android.os.Bundle;

import com.renvetix.y.R;
import com.renvetix.y.base.BaseBleActivity;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

/**
 * Opened by CardListActivity once the lock has entered card-add mode; it asks for the card to be
 * held to the lock. When the lock reports the number it read, the card is stored on the server
 * under the remark typed in the card list ("name") and the screen closes.
 */
@RequiresPresenter(CardAddByLockPresenter.class)
public class CardAddByLockActivity extends BaseBleActivity<CardAddByLockPresenter> {

    private String lockId;
    private String name;

    /**
     * The NFC screens' "hold it against the lock" layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock_nfc;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        lockId = getIntent().getStringExtra("lockId");
        name = getIntent().getStringExtra("name");
        setToolBarInfo(getRsString(R.string.card_add), true);
    }

    /**
     * The lock's answer to the card it read: on success the number, on failure its code.
     */
    @Override
    public void onBleOperation(boolean isSuccess, int op, long cardNumber) {
        if (isSuccess) {
            getPresenter().addCard(lockId, name, String.valueOf(cardNumber));
        } else {
            ToastUtils.show(getString(R.string.operation_fail_try_again));
        }
    }
}
