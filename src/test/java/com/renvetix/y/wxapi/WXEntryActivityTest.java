package com.renvetix.y.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.activity.login.LoginActivity;
import com.renvetix.y.activity.welcome.WelcomeActivity;
import com.renvetix.y.app.App;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Signing in with WeChat: the answer WeChat hands back to the app's entry screen. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    /** The intent the WeChat app opens the entry screen with, carrying its answer or request. */
    private static Intent fromWeChat(Bundle bundle) {
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = App.getInstance().getPackageName();
        args.content = "weixin://sendresp?appid=WECHAT_APP_ID_PLACEHOLDER";
        args.bundle = bundle;
        MMessageActV2.send(App.getInstance(), args);
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    private static Bundle answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return bundle;
    }

    @Test
    public void anAcceptedSignInFetchesTheWeChatProfileAndSignsInWithIt() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        WXEntryActivity entry = Screens.open(fromWeChat(answer(BaseResp.ErrCode.ERR_OK, "13930000001")),
                WXEntryActivity.class);
        Intent back = Screens.nextStarted(entry);
        assertTrue(entry.isFinishing());
        assertEquals("union-openid-13930000001", back.getStringExtra("unionid"));

        login.newIntent(back);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(login.get()).getComponent().getClassName());
        assertEquals("union-openid-13930000001", App.getInstance().getUserBean().getUserId());
        assertEquals("WeChat 13930000001", App.getInstance().getUserBean().getNickName());
    }

    @Test
    public void aRefusedSignInOnlyClosesAndARequestFromWeChatOpensTheApp() {
        WXEntryActivity refused = Screens.open(fromWeChat(answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null)),
                WXEntryActivity.class);
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());

        ShowMessageFromWX.Req request = new ShowMessageFromWX.Req();
        request.message = new WXMediaMessage();
        Bundle bundle = new Bundle();
        request.toBundle(bundle);
        WXEntryActivity asked = Screens.open(fromWeChat(bundle), WXEntryActivity.class);
        assertEquals(WelcomeActivity.class.getName(), Screens.nextStarted(asked).getComponent().getClassName());
    }
}
