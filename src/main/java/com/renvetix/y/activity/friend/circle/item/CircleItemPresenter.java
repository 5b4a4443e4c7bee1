/*
 * Fetches one page of circle items from ShopApi for CircleItemFragment and returns the parsed list
 * together with the page index it asked for. On a failure or an error, the callbacks first run the
 * base subscriber's handling and then stop the fragment's refresh spinner, so it does not keep
 * spinning.
 */
package com.renvetix.y.activity.friend.circle.item;

import com.renvetix.y.api.ShopApi;
import com.renvetix.y.bean.ShopBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

import java.util.List;

public class CircleItemPresenter extends BasePresenter<CircleItemFragment> {

    /**
     * pageIndex is final so the callback can hand the same value back, letting showItems tell a
     * page-0 restart from an appended page.
     */
    public void loadShops(int type,final int pageIndex,int limit){
        ShopApi.fetchGroupList(type, pageIndex, limit )
                .subscribe(new BaseSubscriber(getView().getActivity(),false) {
                    @Override
                    public void onSuccess(String t) {
                        List<ShopBean> items = GsonUtils.parseList(t,ShopBean.class);
                        getView().showItems(items,pageIndex);
                    }

                    @Override
                    public void onFail(String code) {
                        super.onFail(code);
                        // Without this, a failed request would leave the refresh indicator
                        // showing, because only showItems turns it off on success.
                        getView().layout_refresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().layout_refresh.setRefreshing(false);
                    }
                });
    }
}
