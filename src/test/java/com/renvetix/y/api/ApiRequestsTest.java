/*
 * Tests of ApiRequests against the server that StandInServer set up, run through WkqLibrary with
 * an HTTP error listener that records the last failure code. call subscribes a ServerCalls.Answer
 * to a request and waits until it is done, giving back the code and data; a null code means
 * success. The tests cover registration and sign-in with their error codes, binding and listing a
 * lock with its keys, and an unknown token. signUp writes the token and user id into preferences,
 * so the account that signed up last is the one whose token the following calls carry.
 */
package com.renvetix.y.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvetix.app.utils.GsonUtils;
import com.renvetix.y.Screens;
import com.renvetix.y.bean.DeviceListBean;
import standin.StandInServer;
import com.valtalia.library.WkqLibrary;
import com.valtalia.library.constant.Constant;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    private StandInServer server;
    private Activity activity;
    /**
     * The last code handed to onFailListener; it stays null until a request fails.
     */
    private String failedCode;

    @Before
    public void setUp() {
        // Runs before every test in this class, not once per class as in the other tests.
        server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the host App names; the setting StandInServer.start() made points it at the stand-in
        WkqLibrary.init(app, "https://app.lockvendor.example/lock_v3/");
        WkqLibrary.setHttpErrorListener(new BaseSubscriber.OnHttpErrorListener() {
            // Errors that carry no code are ignored, because these tests only compare codes.
            @Override
            public void onErrorListener(Context context, Throwable throwable) {
            }

            @Override
            public void onFailListener(Activity activity, String errorCode) {
                failedCode = errorCode;
            }
        });
        // A live activity that every Answer is built with.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void close() {
        Screens.close();
    }

    private ServerCalls.Answer call(Observable<com.valtalia.library.http.JsonResult> request) {
        ServerCalls.Answer answer = new ServerCalls.Answer(activity);
        request.subscribe(answer);
        ServerCalls.await(answer::done);
        return answer;
    }

    @Test
    public void signInIsRefusedBeforeRegistrationAndAcceptedAfter() {
        String account = "13800000001";
        // 4002 comes back for an account that has not registered yet.
        assertEquals("4002", call(ApiRequests.loginByPassword2(account, "secret1")).code);
        // the default onFail handed the code to the listener as well
        assertEquals("4002", failedCode);

        assertEquals("4002", call(ApiRequests.userIsExist2(account)).code);
        // A success carries no code and empty data; requestCode makes the server hold a code,
        // which verificationCode reads back.
        assertEquals("", call(ApiRequests.requestCode(account)).data);
        // 2001 comes back for a wrong verification code.
        assertEquals("2001", call(ApiRequests.register2(account, "secret1", "wrong")).code);
        assertEquals("", call(ApiRequests.register2(account, "secret1", server.app.verificationCode(account))).data);
        // userIsExist2 answers 4002 before registration and 4004 after it, so 4004 here means the
        // account now exists.
        assertEquals("4004", call(ApiRequests.userIsExist2(account)).code);

        // 8000 comes back for a wrong password on a registered account.
        assertEquals("8000", call(ApiRequests.loginByPassword2(account, "other")).code);
        ServerCalls.Answer login = call(ApiRequests.loginByPassword2(account, "secret1"));
        assertNull(login.code);
        JsonObject bean = new JsonParser().parse(login.data).getAsJsonObject();
        assertTrue(bean.get("userId").getAsInt() > 0);
        assertTrue(bean.get("token").getAsString().length() > 0);
    }

    /** Registers and signs in an account the way the register screen does; returns its user id. */
    private int signUp(String account) {
        call(ApiRequests.requestCode(account));
        call(ApiRequests.register2(account, "pw", server.app.verificationCode(account)));
        JsonObject login = new JsonParser().parse(call(ApiRequests.loginByPassword2(account, "pw")).data)
                .getAsJsonObject();
        PreferencesUtils.putString(Constant.TOKEN, login.get("token").getAsString());
        PreferencesUtils.putInt(Constant.USERID, login.get("userId").getAsInt());
        return login.get("userId").getAsInt();
    }

    @Test
    public void aBoundLockIsListedWithItsKeysAndCannotBeBoundTwice() {
        // The lock's MAC is what bindDevice3 takes; the key and the password are expected back
        // unchanged in the device list.
        server.app.addDevice("AB1001", "C1:22:33:44:55:66", "", 1, "0123456789ABCDEF0123456789ABCDEF",
                "112233", "2.1");
        // other signs up first and owner last, so owner's token and id are the current ones for
        // the calls that follow.
        int other = signUp("other@example.com");
        int owner = signUp("owner@example.com");
        assertEquals("[]", call(ApiRequests.getDeviceList2(owner)).data);

        assertNull(call(ApiRequests.bindDevice3(owner, "C1:22:33:44:55:66", "Front door")).code);
        List<DeviceListBean> locks = GsonUtils.parseList(call(ApiRequests.getDeviceList2(owner)).data,
                DeviceListBean.class);
        assertEquals(1, locks.size());
        DeviceListBean lock = locks.get(0);
        // setData runs before any of the getters below are read.
        lock.setData();
        assertEquals("Front door", lock.getName());
        assertEquals(0, lock.getIsAdmin());
        assertEquals("0123456789ABCDEF0123456789ABCDEF", lock.getLockKey());
        assertEquals("112233", lock.getLockPwd());
        assertEquals("C1:22:33:44:55:66", lock.getMac());

        // Signing other up again makes its token the current one, so the second bind is attempted
        // as other.
        signUp("other@example.com");
        // 5001 comes back for a lock that is already bound, and other's list stays empty.
        assertEquals("5001", call(ApiRequests.bindDevice3(other, "C1:22:33:44:55:66", "Mine")).code);
        assertEquals("[]", call(ApiRequests.getDeviceList2(other)).data);
    }

    @Test
    public void anUnknownSessionReachesTheHttpErrorListenerAsExpired() {
        // A token the server never issued; the request gets 3001, and the listener receives the
        // same code.
        PreferencesUtils.putString(Constant.TOKEN, "expired");
        assertEquals("3001", call(ApiRequests.getDeviceList2(1)).code);
        assertEquals("3001", failedCode);
    }
}
