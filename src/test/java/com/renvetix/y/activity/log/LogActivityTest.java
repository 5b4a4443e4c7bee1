package com.renvetix.y.activity.log;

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

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {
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
    public void anOpeningOfTheLockIsInItsOpenLog() {
        UserBean user = Screens.signIn("13800000501", "secret1");
        String lockId = String.valueOf(server.app.addDevice("AB5001", "C1:22:33:44:50:01", "", 1,
                "0123456789ABCDEF0123456789ABCDEF", "112233", "2.1"));
        Activity any = Robolectric.setupActivity(Activity.class);
        Screens.call(any, ApiRequests.bindDevice3(user.getId(), "C1:22:33:44:50:01", "Front door"));
        // opened with its password (type 1)
        Screens.call(any, LockApi.uploadUseLockLog(user.getId(), lockId, 1, 1, 113.9, 22.5, "2.1", 80));

        ActivityController<LogActivity> controller = Robolectric.buildActivity(LogActivity.class,
                new Intent().putExtra("lockId", lockId).putExtra("isAdmin", 0)).setup();
        LogActivity logs = controller.get();
        String line = String.format(logs.getString(R.string.used), logs.getString(R.string.prompt_password), "Front door");
        Screens.await(() -> Screens.find(logs, line) != null);
        controller.pause().stop().destroy();
    }
}
