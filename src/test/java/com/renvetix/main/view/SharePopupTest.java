package com.renvetix.main.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.PopupWindow;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.shop.info.ShopInfoActivity;
import com.renvetix.y.api.ShopApi;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/** Sharing the app from a goods page, as far as this host has WeChat (its SDK) and Facebook (a stand-in). */
@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    private static PopupWindow share(ShopInfoActivity goods) {
        goods.findViewById(R.id.tv_more).performClick();
        // ButterKnife takes the next tap once the main looper ran
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(goods.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void theAppIsSharedToAWeChatChatAndToFacebook() {
        UserBean user = Screens.signIn("13920000801", "secret1");
        Activity activity = Robolectric.setupActivity(Activity.class);
        ShopInfoActivity.start(activity, Screens.call(activity, ShopApi.fetchCommodityInfo(user.getId(), 1)));
        ShopInfoActivity goods = Screens.open(Screens.nextStarted(activity), ShopInfoActivity.class);

        PopupWindow popup = share(goods);
        popup.getContentView().findViewById(R.id.tv_wx).performClick();
        assertFalse(popup.isShowing());
        // WeChat is not installed here: its SDK refuses the web page message it was handed
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));

        share(goods).getContentView().findViewById(R.id.tv_facebook).performClick();
        // the Facebook stand-in ends every share in its error callback
        assertTrue(ShadowLog.getLogsForTag("share").stream().anyMatch(log -> log.msg.startsWith("分享失败")));
    }
}
