package com.renvetix.y.activity.user.myorder.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.user.myorder.MyOrderActivity;
import com.renvetix.y.api.ShopApi;
import com.renvetix.y.bean.UserBean;
import com.renvetix.y.wxapi.WeChatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;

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

import standin.StandInServer;

/** The tabs of my orders: each lists the orders of its status; paying and deleting from them. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderItemFragmentTest {

    private static final int[] TABS = {R.id.rdb_order_all, R.id.rdb_order_pay, R.id.rdb_order_send, R.id.rdb_order_confirm};

    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    /** Orders one piece of the goods, as the order screen does; returns the order's id. */
    private static int order(UserBean user, int commodityId, String details) throws JSONException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        return new JSONObject(Screens.call(activity, ShopApi.createOrder2(user.getId(), commodityId, 1,
                "Li Lei " + user.getUserId() + " Shenzhen", 1500, 1500, details))).getInt("id");
    }

    /** Shows the tab (0 all, 1 to pay, 2 to ship, 3 to receive); returns its list. */
    private static View tab(MyOrderActivity orders, int orderType) {
        orders.findViewById(TABS[orderType]).performClick();
        // once its loads have come (the first tab loads twice: at creation and when first shown);
        // ButterKnife takes the next tap once the main looper ran
        Screens.settle();
        for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyOrderItemFragment && ((MyOrderItemFragment) page).orderType == orderType
                    && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }

    @Test
    public void eachTabListsTheOrdersOfItsStatus() throws JSONException {
        UserBean user = Screens.signIn("13920000301", "secret1");
        order(user, 1, "Smart lock Black");
        server.app.orderPaid(order(user, 2, "Door card White"), 1);
        MyOrderActivity orders = Robolectric.setupActivity(MyOrderActivity.class);

        View all = tab(orders, 0);
        Screens.await(() -> Screens.find(all, "Smart lock Black") != null && Screens.find(all, "Door card White") != null);
        View toPay = tab(orders, 1);
        Screens.await(() -> Screens.find(toPay, "Smart lock Black") != null);
        assertNull(Screens.find(toPay, "Door card White"));
        View toReceive = tab(orders, 3);
        Screens.await(() -> Screens.find(toReceive, "Door card White") != null);
        assertNull(Screens.find(toReceive, "Smart lock Black"));
    }

    @Test
    public void anUnpaidOrderIsPaidThroughWeChatAndShownPaidOnceWeChatTellsTheApp() throws JSONException {
        UserBean user = Screens.signIn("13920000302", "secret1");
        int id = order(user, 1, "Smart lock Silver");
        MyOrderActivity orders = Robolectric.setupActivity(MyOrderActivity.class);
        View toPay = tab(orders, 1);
        Screens.await(() -> Screens.find(toPay, "Smart lock Silver") != null);
        toPay.findViewById(R.id.item_layout).performClick();
        // WeChat is not installed here: the SDK refuses the payment request it was handed
        Screens.await(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));

        // as if it were: WeChat Pay tells the server and the app
        server.app.orderPaid(id, 0);
        WeChatApp.answersPayment(orders, BaseResp.ErrCode.ERR_OK);
        View all = tab(orders, 0);
        Screens.await(() -> Screens.find(all, orders.getString(R.string.pending_shipment)) != null);
    }

    @Test
    public void aCompletedOrderIsDeleted() throws JSONException {
        UserBean user = Screens.signIn("13920000303", "secret1");
        server.app.orderPaid(order(user, 2, "Door card White"), 2);
        MyOrderActivity orders = Robolectric.setupActivity(MyOrderActivity.class);
        View all = tab(orders, 0);
        Screens.await(() -> Screens.find(all, orders.getString(R.string.transaction_complete)) != null);

        all.findViewById(R.id.btn_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        Screens.await(() -> Screens.find(all, "Door card White") == null);
        assertEquals("[]", Screens.call(orders, ShopApi.fetchMyOrder(user.getId(), 0, 0, 10)));
    }
}
