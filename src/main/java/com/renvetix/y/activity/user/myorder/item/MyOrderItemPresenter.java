/*
 * Runs MyOrderItemFragment's network actions through ShopApi, each for the current user taken from
 * App, and hands the results back to the fragment. A fetched commodity opens ShopInfoActivity, a
 * successful delete removes the row, and a loaded page is parsed into OrderBean items. payOrder
 * turns the server's reply into a WeChat SDK PayReq and sends it. Each callback reads getView(),
 * so the view must still be attached when a reply arrives.
 */
package com.renvetix.y.activity.user.myorder.item;

import com.renvetix.y.R;
import com.renvetix.y.activity.shop.info.ShopInfoActivity;
import com.renvetix.y.api.ShopApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.OrderBean;
import com.renvetix.app.utils.GsonUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderItemPresenter extends BasePresenter<MyOrderItemFragment> {

    public void openShop(final int commodityId) {

        ShopApi.fetchCommodityInfo(App.getInstance().getUserBean().getId(), commodityId).subscribe(new BaseSubscriber(getView().getActivity(), true) {
            @Override
            public void onSuccess(String jsonStr) {
                ShopInfoActivity.start(getView().getActivity(), jsonStr);
            }
        });
    }

    public void deleteOrder(int orderId, final int position) {

        // position is kept until the delete succeeds and then passed to removeOrder, so it refers
        // to the row as it was when the dialog opened.
        ShopApi.deleteOrder2(App.getInstance().getUserBean().getId(), orderId).subscribe(new BaseSubscriber(getView().getActivity(), true) {
            @Override
            public void onSuccess(String jsonStr) {

                getView().removeOrder(position);
            }
        });
    }

    public void loadOrders(int orderType, final int lastId, int pageSize) {

        // lastId is echoed to onOrdersLoaded as offSet, which is how the fragment tells a first
        // page from a later one.
        ShopApi.fetchMyOrder(App.getInstance().getUserBean().getId(), orderType, lastId, pageSize).subscribe(new BaseSubscriber(getView().getActivity(), false) {
            @Override
            public void onSuccess(String jsonStr) {

                List<OrderBean> list = GsonUtils.parseList(jsonStr, OrderBean.class);
                ((MyOrderItemFragment) getView()).onOrdersLoaded(list, lastId);

            }

            @Override
            public void onFail(String code) {
                // Both failure paths stop the refresh spinner after the base subscriber's own
                // handling, because onOrdersLoaded, which normally stops it, is never reached.
                super.onFail(code);
                getView().layout_refresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().layout_refresh.setRefreshing(false);
            }
        });
    }

    public void payOrder(int orderId, int totalPrice, String describe, int clazz) {

        ShopApi.payOrder(App.getInstance().getUserBean().getId(), orderId, totalPrice, describe, clazz)
                .subscribe(new BaseSubscriber(getView().getActivity(), true) {
                    @Override
                    public void onSuccess(String json) {

                        // A new API object is created and registered on each successful reply.
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(getView().getActivity(), null);
                        wxapi.registerApp("YOUR_WX_APP_ID");
                        PayReq request = new PayReq();

                        try {
                            // Any missing key throws JSONException. It is logged and the user is
                            // told, and no payment request is sent.
                            JSONObject object = new JSONObject(json);

                            request.appId = object.getString("appid");
                            request.partnerId = object.getString("partnerid");
                            request.prepayId = object.getString("prepayid");
                            // packageValue is a fixed value rather than one read from the reply.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = object.getString("noncestr");
                            request.timeStamp = object.getString("timestamp");
                            request.sign = object.getString("sign");

                            // The request is sent only after every field has parsed; the outcome
                            // of the payment is not handled here.
                            wxapi.sendReq(request);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.operation_fail_try_again);
                        }
                    }
                });
    }
}
