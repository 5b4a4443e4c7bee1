/*
 * Loads and deletes the current user's addresses for MyAddressActivity. A load replaces the whole
 * local address table with the server's list and then tells the activity to show it, so the local
 * copy matches the last successful response. A delete is followed by a new load rather than a
 * local removal, so the list shown after it comes from the server.
 */
package com.renvetix.y.activity.shop.address;

import com.renvetix.y.app.App;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.bean.AddressBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

import java.util.List;

public class AddressPresenter extends BasePresenter<MyAddressActivity> {

    public void loadAddresses() {
        // Needs a logged-in user, because getUserBean() is used without a null check.
        ApiRequests.getAddressList2(App.getInstance().getUserBean().getId())
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String result) {
                        List<AddressBean> list = GsonUtils.parseList(result, AddressBean.class);
                        // Clearing the table first makes addresses removed on the server disappear
                        // locally too; insertInTx then writes all new rows in one transaction.
                        App.getInstance().getDaoSession().getAddressBeanDao().deleteAll();
                        App.getInstance().getDaoSession().getAddressBeanDao().insertInTx(list);
                        ((MyAddressActivity) AddressPresenter.this.getView()).showAddresses(list);
                    }
                });
    }

    public void deleteAddress(int id) {
        ApiRequests.deleteAddress2(App.getInstance().getUserBean().getId(), id)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String result) {
                        // Fetching again after a delete keeps the list, its positions and the ids
                        // that later clicks look up in step with the server.
                        AddressPresenter.this.loadAddresses();
                    }
                });
    }
}
