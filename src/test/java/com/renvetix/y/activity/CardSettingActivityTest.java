/*
 * Checks the ID-card screen's NFC path end to end: a tap on bind starts the read screen, the read
 * screen is built from that intent plus a tag extra, and its result is handed back to the card
 * screen as if the system had delivered it. The test then checks the shown uid and that upload is
 * refused while no ID card has been read.
 */
package com.renvetix.y.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.Screens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import standin.StandInServer;

/** The ID-card screen takes the uid of the card held to the phone from the NFC read screen. */
@RunWith(RobolectricTestRunner.class)
public class CardSettingActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void theUidReadFromTheCardIsShownAndWaitsForTheIdCard() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        ActivityController<CardSettingActivity> controller = Robolectric.buildActivity(CardSettingActivity.class).setup();
        CardSettingActivity screen = controller.get();

        screen.findViewById(R.id.bt_bind).performClick();
        // getNextStartedActivity takes the intent off the queue. The same intent object is passed
        // to receiveResult below, which matches it to the request the screen started.
        Intent read = shadowOf(screen).getNextStartedActivity();
        Tag tag = Tag.createMockTag(new byte[]{0x04, (byte) 0xA1, 0x3C, 0x7F}, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        // A copy of the read intent carries the tag as EXTRA_TAG, the way a card held to the phone
        // would arrive. setup() runs the reader's create and resume steps, so by the next line it
        // must already have set its result and finished.
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class,
                new Intent(read).putExtra(NfcAdapter.EXTRA_TAG, tag)).setup().get();
        assertTrue(reader.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        shadowOf(screen).receiveResult(read, Activity.RESULT_OK, shadowOf(reader).getResultIntent());

        TextView content = screen.findViewById(R.id.tv_content);
        // endsWith lets any label come before the uid. The expected suffix is the tag's four id
        // bytes written in upper-case hex.
        assertTrue(content.getText().toString().endsWith("04A13C7F"));
        // no ID card has been read yet, so there is nothing to upload
        screen.findViewById(R.id.bt_upload).performClick();
        assertEquals("身份证信息还没有读取", Screens.toast());
        // The screen is taken through pause, stop and destroy here, before close() runs in @After.
        controller.pause().stop().destroy();
    }
}
