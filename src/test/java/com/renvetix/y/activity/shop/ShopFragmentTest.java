/*
 * Robolectric tests of the shop tab on MainActivity. Each test signs in, opens the main screen,
 * clicks the third menu radio button and polls with Screens.await until the goods show. The second
 * test first adds ten commodities under type 1, which then holds eleven. It scrolls to the list's
 * last row and waits until the adapter holds 11 items, a count that the first page of ten cannot
 * reach. The goods helper searches the fragment managers on every call and returns null until the
 * page has a view, so the await conditions call it again each time instead of keeping a reference.
 */
package com.renvetix.y.activity.shop;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.activity.shop.item.ShopItemAdapter;
import com.renvetix.y.activity.shop.item.ShopItemFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    @BeforeClass
    public static void start() {
        // Runs once for the class, before any test signs in.
        StandInServer.start();
    }

    @After
    public void close() {
        // JUnit calls this after every test, whether it passed or failed.
        Screens.close();
    }

    @Test
    public void theShopTabShowsTheServersTypesAndTheirGoods() {
        Screens.signIn("13800001001", "secret1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rdo_main_menu_3)).performClick();
        Screens.await(() -> Screens.find(main, "Accessories") != null);
        Screens.await(() -> Screens.find(main, "Smart lock") != null);
    }

    @Test
    public void aTypeWithMoreGoodsThanAPageLoadsItsSecondPage() {
        // the Locks type: the Smart lock and ten more, one more than a page of ten
        for (int n = 1; n <= 10; n++) {
            // Each call adds one commodity under type id 1; ten calls and the existing Smart lock
            // give the 11 that is checked at the end.
            StandInServer.start().app.addCommodity(1, "Keypad lock " + n, "39900", "Black", 0, "Keypad lock");
        }
        Screens.signIn("13800001002", "secret1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rdo_main_menu_3)).performClick();
        // A count above 1 means at least one goods row is bound, not only the footer row.
        Screens.await(() -> goods(main) != null && goods(main).getAdapter().getItemCount() > 1);
        RecyclerView goods = goods(main);
        // the footer row below the first page asks for the next one once it is in view
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        // getContentCount leaves out the footer row, so 11 is reached only once the second page's
        // single item has been added to the ten of the first.
        Screens.await(() -> ((ShopItemAdapter) goods.getAdapter()).getContentCount() == 11);
    }

    /** The goods list of the shop tab's first type, once it is there. */
    private static RecyclerView goods(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ShopFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof ShopItemFragment && page.getView() != null) {
                        return page.getView().findViewById(R.id.recycler_view);
                    }
                }
            }
        }
        // Null while the fragments or the page's view do not exist yet, so the callers poll
        // instead of failing.
        return null;
    }
}
