/*
 * Presenter for the address form that sends add, update and set-default requests for the current
 * user and reports each success back to the activity. The activity's callbacks chain them: an add
 * or update success may trigger setDefaultAddress, and its success closes the screen.
 */
package com.renvetix.y.activity.shop.address.add;

import com.renvetix.y.app.App;
import com.renvetix.y.api.ApiRequests;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

public class AddressAddPresenter extends BasePresenter<AddressAddActivity> {
    public void updateAddress(int id,String name,String tel,String country,String city,String address,boolean issDefault){
        // The user id is read from App's stored user at call time. Only onSuccess is overridden,
        // so failures are left to BaseSubscriber.
        ApiRequests.saveAddress(App.getInstance().getUserBean().getId(),id,name,tel,country,city,address,issDefault).subscribe(new BaseSubscriber<String>(getView(),true) {
            @Override
            public void onSuccess(String data) {
                 AddressAddPresenter.this.getView().onSuccess();
            }
        });
    }

    public void addAddress(String name,String tel,String country,String city,String address){
        ApiRequests.addAddress2(App.getInstance().getUserBean().getId(),name,tel,country,city,address).subscribe(new BaseSubscriber<String>(getView(),true) {
            @Override
            public void onSuccess(String data) {
                AddressAddPresenter.this.getView().onAddSuccess();
            }
        });
    }

    public void setDefaultAddress(int id){
        // Unlike the other two requests, this one passes false as BaseSubscriber's second
        // argument.
        ApiRequests.setDefaultAddress2(App.getInstance().getUserBean().getId(),id).subscribe(new BaseSubscriber<String>(getView(),false) {
            @Override
            public void onSuccess(String data) {
                AddressAddPresenter.this.getView().backActivity();
            }
        });
    }
}
