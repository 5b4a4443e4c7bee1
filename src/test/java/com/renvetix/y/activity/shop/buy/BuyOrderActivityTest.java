/*
 * Robolectric tests of buying goods through the goods page and BuyOrderActivity. goodsPage signs
 * in, adds an address and makes it the default with direct API calls, waits until MainActivity has
 * stored it locally, and then opens ShopInfoActivity for commodity 1. buy taps the buy button and
 * returns the popup where colour and count are chosen. The tests drive that popup and then check
 * the order screen's total and address, the order the server recorded, how the screen reacts to
 * payment results handed in through WeChatApp.answersPayment, and the redirect to the address list
 * when the user has no address.
 */
package com.renvetix.y.activity.shop.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.activity.shop.address.MyAddressActivity;
import com.renvetix.y.activity.shop.info.ShopInfoActivity;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.ShopApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.UserBean;
import com.renvetix.y.wxapi.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BuyOrderActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    /** A signed-in user with a default address, on the page of the shop's first goods. */
    private static ShopInfoActivity goodsPage(String account) throws JSONException {
        UserBean user = Screens.signIn(account, "secret1");
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The server stores the address first; its id is then read back as the first entry of the
        // list, which holds only this one address.
        Screens.call(activity, ApiRequests.addAddress2(user.getId(), "Li Lei", account, "中国", "Shenzhen", "1 Keyuan Road"));
        int address = new JSONArray(Screens.call(activity, ApiRequests.getAddressList2(user.getId()))).getJSONObject(0).getInt("id");
        Screens.call(activity, ApiRequests.setDefaultAddress2(user.getId(), address));
        // the main screen keeps the addresses
        Robolectric.setupActivity(MainActivity.class);
        // Polling for a count of 1 makes sure MainActivity's local copy of the address exists
        // before the goods page opens.
        Screens.await(() -> App.getInstance().getDaoSession().getAddressBeanDao().count() == 1);
        ShopInfoActivity.start(activity, Screens.call(activity, ShopApi.fetchCommodityInfo(user.getId(), 1)));
        // ShopInfoActivity.start only leaves an intent on the plain activity; this takes that
        // intent and builds the goods page from it.
        return Screens.open(Screens.nextStarted(activity), ShopInfoActivity.class);
    }

    /** Taps buy on the goods page; returns the choice of colour and count that opens. */
    private static View buy(ShopInfoActivity goods) {
        goods.findViewById(R.id.btn_buy).performClick();
        // ButterKnife takes the next tap once the main looper ran
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup window recorded for the application is the colour and count chooser
        // that the tap opened.
        return shadowOf(goods.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void twoSilverLocksAreOrderedAndTheirPaymentIsAskedOfWeChat() throws JSONException {
        ShopInfoActivity goods = goodsPage("13920000201");
        View choice = buy(goods);
        Screens.find(choice, "Silver").performClick();
        // Starting from one piece, a single press of increase makes the quantity 2 that the
        // server's order shows below.
        choice.findViewById(R.id.btn_increase).performClick();
        choice.findViewById(R.id.btn_ok).performClick();

        BuyOrderActivity order = Screens.open(Screens.nextStarted(goods), BuyOrderActivity.class);
        // The total is 2 × 699.00 = 1398.00, and the server keeps the same amount in cents as
        // 139800.
        assertEquals("1398.00", order.txt_actually_money.getText().toString());
        // The city and the street from goodsPage are joined with nothing between them.
        assertEquals("Shenzhen1 Keyuan Road", order.txt_address.getText().toString());
        order.findViewById(R.id.btn_buy).performClick();
        // WeChat is not installed here: the SDK refuses the payment request it was handed
        Screens.await(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));

        // This reads page 0, size 10, of the orders with status 1; the order just placed is the
        // only one, at index 0.
        JSONObject unpaid = new JSONArray(Screens.call(order,
                ShopApi.fetchMyOrder(App.getInstance().getUserBean().getId(), 1, 0, 10))).getJSONObject(0);
        assertEquals("Smart lock Silver Fingerprint, card and app lock", unpaid.getString("details"));
        assertEquals(139800, unpaid.getInt("totalFee"));
        assertEquals(2, unpaid.getInt("quantity"));
    }

    @Test
    public void weChatsPayResultClosesTheOrderScreenOnlyWhenPaid() throws JSONException {
        ShopInfoActivity goods = goodsPage("13920000202");
        buy(goods).findViewById(R.id.btn_ok).performClick();
        BuyOrderActivity order = Screens.open(Screens.nextStarted(goods), BuyOrderActivity.class);

        // A cancel result must leave the order screen open, so isFinishing is checked as soon as
        // the cancel toast has appeared.
        WeChatApp.answersPayment(order, BaseResp.ErrCode.ERR_USER_CANCEL);
        Screens.await(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());
        // A success result on the same screen then shows the success toast and finishes the
        // screen.
        WeChatApp.answersPayment(order, BaseResp.ErrCode.ERR_OK);
        Screens.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.await(order::isFinishing);
    }

    @Test
    public void withoutAnAddressTheBuyerIsSentToAddOne() {
        UserBean user = Screens.signIn("13920000203", "secret1");
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Commodity 2 with a user who never added an address, so tapping OK in the chooser brings
        // up a dialog instead of the order screen.
        ShopInfoActivity.start(activity, Screens.call(activity, ShopApi.fetchCommodityInfo(user.getId(), 2)));
        ShopInfoActivity goods = Screens.open(Screens.nextStarted(activity), ShopInfoActivity.class);
        buy(goods).findViewById(R.id.btn_ok).performClick();

        // Confirming that dialog starts MyAddressActivity from the goods page, which the next line
        // checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertEquals(MyAddressActivity.class.getName(), Screens.nextStarted(goods).getComponent().getClassName());
    }
}
