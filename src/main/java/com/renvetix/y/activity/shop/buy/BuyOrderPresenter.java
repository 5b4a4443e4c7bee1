/*
 * Presenter for the order screen. It creates an order on the server, then requests payment data
 * for it and turns the server's reply into a WeChat SDK payment request. The activity calls
 * createOrder, whose success hands the parsed OrderBean to the activity's startWxPay, which in
 * turn calls requestWxPay.
 */
package com.renvetix.y.activity.shop.buy;

import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.api.ShopApi;
import com.renvetix.y.bean.OrderBean;
import com.renvetix.app.utils.GsonUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyOrderPresenter extends BasePresenter<BuyOrderActivity> {
    public void requestWxPay(int orderId, int amount, String message, final int payType){
        ShopApi.payOrder(App.getInstance().getUserBean().getId(),orderId,amount,message,payType).subscribe(new BaseSubscriber<String>(getView(),true) {
            @Override
            public void onSuccess(String data) {
                // A new SDK client is built on each successful reply, with the activity as its
                // context.
                IWXAPI api = WXAPIFactory.createWXAPI(BuyOrderPresenter.this.getView(), null);
                api.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();

                try {
                    // The reply must be JSON holding appid, partnerid, prepayid, noncestr,
                    // timestamp and sign. Any missing key throws JSONException, so no request is
                    // sent and a failure toast appears instead.
                    JSONObject json = new JSONObject(data);
                    request.appId = json.getString("appid");
                    request.partnerId = json.getString("partnerid");
                    request.prepayId = json.getString("prepayid");
                    // The package value is a fixed string and is not read from the reply.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = json.getString("noncestr");
                    request.timeStamp = json.getString("timestamp");
                    request.sign = json.getString("sign");
                    api.sendReq(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.operation_fail_try_again);
                }

            }
        });
    }

    /**
     * price and purchaseCost arrive as whole hundredths already computed by the activity.
     */
    public void createOrder(int shopId,int count,String consigneeInfo,int price,int purchaseCost,String message){
        ShopApi.createOrder2(App.getInstance().getUserBean().getId(),shopId,count,consigneeInfo,price,purchaseCost,message).subscribe(new BaseSubscriber<String>(getView(),true) {
            @Override
            public void onSuccess(String data) {
                // The reply is parsed as an OrderBean, and the activity uses only its id to
                // request payment.
                OrderBean orderBean = GsonUtils.fromJson(data,OrderBean.class);
                BuyOrderPresenter.this.getView().startWxPay(orderBean);
            }
        });
    }
}
