package com.renvetix.y.activity.shop;

import android.widget.RadioButton;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;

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
        StandInServer.start();
    }

    @After
    public void close() {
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
}
