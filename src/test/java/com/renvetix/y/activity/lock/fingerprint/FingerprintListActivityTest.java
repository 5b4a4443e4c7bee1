package com.renvetix.y.activity.lock.fingerprint;

import android.app.Activity;
import android.content.Intent;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** A lock's fingerprints as the server keeps them: listed, and one removed from the list. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintListActivityTest {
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
    public void storedFingerprintsAreListedAndOneCanBeDeleted() {
        UserBean user = Screens.signIn("13800000401", "secret1");
        String lockId = String.valueOf(server.app.addDevice("AB4001", "C1:22:33:44:40:01", "", 1,
                "0123456789ABCDEF0123456789ABCDEF", "112233", "2.1"));
        Activity any = Robolectric.setupActivity(Activity.class);
        Screens.call(any, ApiRequests.bindDevice3(user.getId(), "C1:22:33:44:40:01", "Front door"));
        Screens.call(any, LockApi.addFingerprint2(user.getId(), 3, lockId, "Thumb"));

        ActivityController<FingerprintListActivity> controller = Robolectric.buildActivity(
                FingerprintListActivity.class, new Intent().putExtra("lockId", lockId)).setup();
        FingerprintListActivity screen = controller.get();
        Screens.await(() -> Screens.find(screen, "Thumb") != null);

        ((android.view.View) Screens.find(screen, "Thumb").getParent()).performLongClick();
        Screens.find(screen, screen.getString(R.string.delete)).performClick();
        Screens.await(() -> Screens.find(screen, "Thumb") == null);
        // leaves the lock's broadcasts, which are app-wide
        controller.pause().stop().destroy();
    }
}
