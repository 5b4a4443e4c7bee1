/*
 * Receives WeChat payment callbacks, shows a toast with the outcome and reports it to the rest of
 * the app as a WX_PAY broadcast carrying a boolean pay extra, then finishes. It creates its own
 * IWXAPI in onCreate, and onNewIntent reuses it for later intents.
 */
package com.renvetix.y.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elrorel.sunshinelibrary.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtalia.library.utils.ToastUtils;

/**
 * 描述：微信支付回调类
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Any incoming request is reported as a failed payment.
        Intent intent = new Intent("com.renvetix.y.utils.config.WX_PAY");
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(getPackageName());
        intent.putExtra("pay", false);
        ToastUtils.show("支付失败");
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String payResult = "";
        Intent intent = new Intent("com.renvetix.y.utils.config.WX_PAY");
        intent.setPackage(getPackageName());

        LogUtil.d(WXPayEntryActivity.class.getSimpleName(),
                "code:" + baseResp.errCode + " msg:" + baseResp.errStr);
        // Only a pay response can report success. errCode -2 gives the cancel message, ERR_OK sets
        // pay to true, and anything else, including responses that are not payments, is a failure
        // with pay false.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == -2) {
                payResult = "支付取消";
                intent.putExtra("pay", false);
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                payResult = "支付成功";
                intent.putExtra("pay", true);
            } else {
                payResult = "支付失败";
                intent.putExtra("pay", false);
            }
        } else {
            payResult = "支付失败";
            intent.putExtra("pay", false);
        }

        ToastUtils.show(payResult);
        sendBroadcast(intent);
        finish();
    }

}
