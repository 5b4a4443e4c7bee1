/*
 * Loads shop data for ShopItemFragment. fetchShopDetail fetches one item and passes the raw
 * response string to ShopInfoActivity.start, which parses it there. fetchShopList fetches a page
 * and hands the parsed list back with the lastId it was sent, so showShops can tell a first page
 * (0) from a later one. Failures and errors stop the refresh spinner after the base subscriber has
 * handled them.
 */
package com.renvetix.y.activity.shop.item;

import com.renvetix.y.activity.shop.info.ShopInfoActivity;
import com.renvetix.y.api.ShopApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.ShopBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

import java.util.List;

public class ShopItemPresenter extends BasePresenter<ShopItemFragment> {
    public void fetchShopDetail(int id) {
        ShopApi.fetchCommodityInfo( App.getInstance().getUserBean().getId(),id).subscribe(new BaseSubscriber(getView().getActivity(),true){
            @Override
            public void onSuccess(String rtn) {
                ShopInfoActivity.start( ShopItemPresenter.this.getView().getActivity(), rtn);
            }
        });
    }

    /**
     * lastId is final so the callback can capture it and echo it back to showShops.
     */
    public void fetchShopList(int type, final int lastId, int pageSize) {
        ShopApi.fetchGroupList(type,lastId,pageSize).subscribe(new BaseSubscriber(getView().getActivity(),false){
            @Override
            public void onSuccess(String rtn) {
                List<ShopBean> shops = GsonUtils.parseList(rtn,ShopBean.class);
                ShopItemPresenter.this.getView().showShops( shops ,lastId);
            }

            @Override
            public void onFail(String code) {
                super.onFail(code);
                ShopItemPresenter.this.getView().layout_refresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ShopItemPresenter.this.getView().layout_refresh.setRefreshing(false);
            }
        });
    }
}
