/*
 * Signs in, opens the goods page for commodity 2 and taps collect. It then checks three things in
 * CollectionActivity: "Door card" is listed, tapping that row reopens the goods page with the
 * collect box checked, and a long press followed by the remove option takes the row off the list.
 */
package com.renvetix.y.activity.user.collection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;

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

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void collectedGoodsAreListedOpenedAndRemovedByALongPress() {
        UserBean user = Screens.signIn("13920000401", "secret1");
        Activity activity = Robolectric.setupActivity(Activity.class);
        ShopInfoActivity.start(activity, Screens.call(activity, ShopApi.fetchCommodityInfo(user.getId(), 2)));
        ShopInfoActivity goods = Screens.open(Screens.nextStarted(activity), ShopInfoActivity.class);
        goods.findViewById(R.id.btn_collection).performClick();
        // ButterKnife takes the next tap once the main looper ran
        shadowOf(Looper.getMainLooper()).idle();

        // A new CollectionActivity loads its list after the collect tap has been handled, and the
        // await polls until the row arrives.
        CollectionActivity collection = Robolectric.setupActivity(CollectionActivity.class);
        Screens.await(() -> Screens.find(collection, "Door card") != null);
        Screens.tap(collection, "Door card");
        ShopInfoActivity again = Screens.open(Screens.nextStarted(collection), ShopInfoActivity.class);
        // The box on the reopened page is checked because of the collection made at the start of
        // the test.
        assertTrue(((CheckBox) again.findViewById(R.id.btn_collection)).isChecked());

        // Child 0 is the only row, Door card; the long press goes to its content view and opens
        // the menu whose option is tapped next.
        collection.recycler_view.getChildAt(0).findViewById(R.id.item_content).performLongClick();
        Screens.tap(collection, "取消收藏");
        // The row vanishes only after the removal has finished, so this polls rather than checking
        // once.
        Screens.await(() -> Screens.find(collection, "Door card") == null);
    }
}
