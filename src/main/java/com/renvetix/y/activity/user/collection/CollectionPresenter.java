/*
 * Sends the collection screen's network requests through ShopApi for the current user and turns
 * each successful response into a call on CollectionActivity: a detail screen, a page of items, or
 * a reload.
 */
package com.renvetix.y.activity.user.collection;

import com.renvetix.y.activity.shop.info.ShopInfoActivity;
import com.renvetix.y.api.ShopApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.ShopBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

/**
 * Every call needs a logged-in user, because getUserBean() is dereferenced. Results go to the view
 * from onSuccess.
 */
public class CollectionPresenter extends BasePresenter<CollectionActivity> {


    public void openShopInfo(int commodityId) {
        // The raw response text is passed unchanged to ShopInfoActivity.start.
        ShopApi.fetchCommodityInfo(App.getInstance().getUserBean().getId(), commodityId).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String data) {
                ShopInfoActivity.start(CollectionPresenter.this.getView(), data);
            }
        });
    }

    public void loadPage(final int lastId, int perSize) {
        // lastId is final so the callback can pass it back as checkId, which lets onDataLoaded
        // choose between replacing and appending.
        ShopApi.fetchCommodityKeepList(App.getInstance().getUserBean().getId(), lastId, perSize).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String data) {
                CollectionPresenter.this.getView().onDataLoaded(GsonUtils.parseList(data, ShopBean.class), lastId);
            }
        });
    }

    public void cancelCollection(int commodityId) {
        // After a removal the list is reloaded from page 0 instead of being edited in place.
        ShopApi.deleteCommodityKeep2(App.getInstance().getUserBean().getId(), commodityId).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String data) {
                CollectionPresenter.this.getView().refresh();
            }
        });
    }

}
