/*
 * Sends collect and uncollect requests for one item on behalf of the current user, whose id comes
 * from App's user bean. Both calls pass the activity to the subscriber and ignore the success
 * body, because the checkbox already shows the new state.
 */
package com.renvetix.y.activity.shop.info;

import com.renvetix.y.api.ShopApi;
import com.renvetix.y.app.App;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

public class ShopInfoPresenter extends BasePresenter<ShopInfoActivity> {
    public void collect(int id) {
        ShopApi.addCommodityKeep( App.getInstance().getUserBean().getId(),id) .subscribe(new BaseSubscriber( getView() ,true){
            @Override
            public void onSuccess(String rtn) {

            }
        });
    }

    public void uncollect(int id) {
        ShopApi.deleteCommodityKeep2( App.getInstance().getUserBean().getId(),id) .subscribe(new BaseSubscriber( getView() ,true){
            @Override
            public void onSuccess(String rtn) {

            }
        });
    }
}
