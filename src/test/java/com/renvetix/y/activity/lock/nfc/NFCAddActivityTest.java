/*
 * Signs in a user, registers on the server a device whose barcode is D1370001, and opens
 * NFCAddActivity. A tag whose id bytes are D1 37 00 01 is delivered as a new ACTION_TAG_DISCOVERED
 * intent; the screen then asks for a name, and after the confirm that name must appear in the
 * user's device list.
 */
package com.renvetix.y.activity.lock.nfc;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** A lock's NFC tag held to the phone: the lock whose barcode is the tag's id is added under a name. */
@RunWith(RobolectricTestRunner.class)
public class NFCAddActivityTest {
    /**
     * Kept from start so the test can add a device on the server directly.
     */
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void theLockOfTheTagIsAddedUnderTheNameTyped() {
        UserBean user = Screens.signIn("13910003701", "secret1");
        server.app.addDevice("D1370001", "D1:00:00:00:37:01", "", 1, "0123456789ABCDEF0123456789ABCDEF", "112233", "2.1");
        ActivityController<NFCAddActivity> controller = Robolectric.buildActivity(NFCAddActivity.class).setup();
        NFCAddActivity screen = controller.get();

        // The tag id bytes match the barcode given to addDevice, D1 37 00 01 against D1370001,
        // which is how the screen finds this lock.
        Tag tag = Tag.createMockTag(new byte[]{(byte) 0xD1, 0x37, 0x00, 0x01}, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        // The name field exists only once the screen has handled the tag, so it is waited for
        // rather than read at once.
        Screens.await(() -> screen.findViewById(R.id.etName1) != null);
        ((TextView) screen.findViewById(R.id.etName1)).setText("Porch");
        Screens.find(screen, screen.getString(R.string.confirm)).performClick();
        Screens.await(screen::isFinishing);
        assertTrue(Screens.call(screen, ApiRequests.getDeviceList2(user.getId())).contains("Porch"));
        controller.pause().stop().destroy();
    }
}
