/*
 * Signs in, sets the four fields of AddressAddActivity directly and taps save, then opens
 * MyAddressActivity and polls until the saved name appears in the list.
 */
package com.renvetix.y.activity.shop.address.add;

import com.renvetix.y.Screens;
import com.renvetix.y.activity.shop.address.MyAddressActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddressAddActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void aSavedAddressIsInTheAddressList() {
        Screens.signIn("13800000901", "secret1");
        AddressAddActivity add = Robolectric.setupActivity(AddressAddActivity.class);
        add.txt_name.setText("Li Lei");
        add.txt_phone.setText("13900000000");
        // The area field is given as three parts separated by newlines.
        add.txt_area.setText("Guangdong\nShenzhen\nNanshan");
        add.txt_address.setText("1 Keyuan Road");
        add.findViewById(com.renvetix.y.R.id.btn_save).performClick();
        // Waiting for the screen to finish makes the save complete before the list is opened, so
        // the list is loaded after the new address exists.
        Screens.await(add::isFinishing);

        MyAddressActivity addresses = Robolectric.setupActivity(MyAddressActivity.class);
        Screens.await(() -> Screens.find(addresses, "Li Lei") != null);
    }
}
