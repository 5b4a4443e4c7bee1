package com.renvetix.y.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.renvetix.y.Screens;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Test helper: what the WeChat app (not on this host) sends back, through the WeChat SDK's own
 * channel, to the app's screens for it.
 */
public final class WeChatApp {

    private WeChatApp() {
    }

    /** WeChat's answer to a payment, with the SDK's error code; the pay screen it opens is run. */
    public static void answersPayment(Activity activity, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(activity, args);
        Screens.open(Screens.nextStarted(activity), WXPayEntryActivity.class);
    }
}
