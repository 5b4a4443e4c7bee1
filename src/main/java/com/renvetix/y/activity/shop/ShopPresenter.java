/*
 * Fetches shop types and banners for ShopFragment and passes the parsed lists back to it. Each
 * request is skipped silently when App holds no user bean, and the fragment then shows neither
 * tabs nor banners. Each response string is parsed with GsonUtils into a list of beans before the
 * matching show method on the view is called.
 */
package com.renvetix.y.activity.shop;

import com.renvetix.y.app.App;
import com.renvetix.y.api.ShopApi;
import com.renvetix.y.bean.ShopBannerBean;
import com.renvetix.y.bean.ShopTypeBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

import java.util.List;

public class ShopPresenter extends BasePresenter<ShopFragment> {

    public void loadTypes() {
        if (App.getInstance().getUserBean() != null) {
            ShopApi.fetchGroupTypeList()
                    .subscribe(new BaseSubscriber(getView().getActivity(), true) {
                        @Override
                        public void onSuccess(String result) {
                            // The raw response body is parsed into ShopTypeBean items, one tab for
                            // each item, in the order the response gives them.
                            List<ShopTypeBean> list = GsonUtils.parseList(result, ShopTypeBean.class);
                            ((ShopFragment) ShopPresenter.this.getView()).showTabs(list);
                        }
                    });
        }
    }

    public void loadBanners() {
        if (App.getInstance().getUserBean() != null) {
            ShopApi.fetchShopBannerList(9)
                    .subscribe(new BaseSubscriber(getView().getActivity(), true) {
                        @Override
                        public void onSuccess(String result) {
                            // Each parsed ShopBannerBean supplies one image URL and one
                            // description for the banner.
                            List<ShopBannerBean> list = GsonUtils.parseList(result, ShopBannerBean.class);
                            ((ShopFragment) ShopPresenter.this.getView()).showBanners(list);
                        }
                    });
        }
    }
}
