package com.renvetix.y;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.blelibrary.util.BleSession;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.activity.lock.LockInfoActivity;
import com.renvetix.y.activity.login.LoginActivity;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.UserBean;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.http.JsonResult;
import com.valtalia.library.utils.ActManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import standin.StandInLock;
import standin.StandInServer;

/**
 * Test helper for the screens: waiting on the main looper for the stand-in server's answers and
 * for toasts, a user signed in through the sign-in screen, and close(), which every test class
 * that opens screens, calls the server or links to a lock calls in @After.
 */
public final class Screens {
    /** The app's background work (its server requests, each on an Rx scheduler) not yet done. */
    private static final AtomicInteger working = new AtomicInteger();

    static {
        RxJavaHooks.setOnScheduleAction(action -> {
            working.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    working.decrementAndGet();
                }
            };
        });
    }

    private Screens() {
    }

    /**
     * Ends a test, passed or failed (call it in @After), so that the next test in this sandbox
     * starts clean: the link to the lock is closed while the screens still hear it, the screens
     * still open are destroyed, the server's answers still on their way arrive, and the main looper
     * runs what is queued (ButterKnife re-arms clicks with a post: left queued, every later click
     * of every screen is ignored). The lock's state in the library is reset.
     */
    public static void close() {
        BleManager.stopScan(null);
        BleManager.disconnect(null);
        settle();
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        for (Activity top; (top = ActManager.getAppManager().currentActivity()) != null; ) {
            instrumentation.callActivityOnPause(top);
            instrumentation.callActivityOnStop(top);
            instrumentation.callActivityOnDestroy(top);
        }
        settle();
        BleConfig.getInstance().setMac(null);
        BleSession.getInstance().setConnectState(0);
        BleSession.getInstance().setVersion(null);
    }

    /**
     * Waits until no request is on its way and the main looper has run all that is due, its
     * answers and the toasts ToastUtils posts from threads of their own included.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("still working after 10 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (working.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle() || toasting());
    }

    private static boolean toasting() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().startsWith("com.renvetix.nokeiotlibrary.utils.ToastUtils")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in 10 s");
            }
            // a little of the app's time passes too, for its delayed steps
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The latest toast's text once the last step's answers have come, so that it is that step's
     * toast and not one an earlier step showed; ToastUtils shows it from a thread of its own.
     */
    public static String toast() {
        settle();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the activity opened next, once it has. */
    public static Intent nextStarted(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The shown view whose text is the given one, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown text where a tap is heard: on it or on the row that holds it. */
    public static void tap(Activity activity, String text) {
        View view = find(activity, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Picks the row of the shown action sheet (a list of choices) that reads the text. */
    public static void choose(View view, String text) {
        if (view instanceof ListView) {
            ListView rows = (ListView) view;
            for (int i = 0; i < rows.getCount(); i++) {
                if (text.equals(rows.getItemAtPosition(i))) {
                    rows.performItemClick(null, i, i);
                    return;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                choose(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Opens the screen the intent names, set up and shown. */
    public static <T extends Activity> T open(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Sends a request as a screen would and waits for its success; returns the data. */
    public static String call(Activity activity, Observable<JsonResult> request) {
        final String[] answer = new String[1];
        request.subscribe(new BaseSubscriber<String>(activity) {
            @Override
            public void onSuccess(String data) {
                answer[0] = data == null ? "" : data;
            }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** Registers the account on the server, as the register screen does. */
    public static void register(Activity activity, String account, String password) {
        StandInServer server = StandInServer.start();
        call(activity, ApiRequests.requestCode(account));
        call(activity, ApiRequests.register2(account, password, server.app.verificationCode(account)));
    }

    /** Types the account and password into the sign-in screen and taps sign in. */
    public static void typeAndSignIn(LoginActivity login, String account, String password) {
        ((TextView) login.findViewById(R.id.txt_account)).setText(account);
        ((TextView) login.findViewById(R.id.txt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Signs a new account in, binds the stand-in server's lock to it under the name, puts a stand-in
     * lock with the key and password in range, taps the lock on the home tab and opens the lock
     * screen, connected. Close the returned screen at the end: the lock's broadcasts are app-wide.
     */
    public static ActivityController<LockInfoActivity> openConnectedLock(String account, String barcode, String mac,
                                                                       String key, String password, String name) {
        return openConnectedLock(account, barcode, new StandInLock(mac, key, password, 87), mac, key, password, name);
    }

    public static ActivityController<LockInfoActivity> openConnectedLock(String account, String barcode, StandInLock lock,
                                                                       String mac, String key, String password, String name) {
        return openConnectedLock(account, barcode, "", lock, mac, key, password, name);
    }

    /** deviceId: the IoT server's id of a type-7 lock, "" for a plain Bluetooth lock. */
    public static ActivityController<LockInfoActivity> openConnectedLock(String account, String barcode, String deviceId,
                                                                       StandInLock lock, String mac, String key,
                                                                       String password, String name) {
        StandInServer server = StandInServer.start();
        UserBean user = signIn(account, "secret1");
        server.addLock(barcode, mac, deviceId, deviceId.isEmpty() ? 1 : 7, key, password, "2.1", lock.getBattery());
        call(Robolectric.setupActivity(Activity.class), ApiRequests.bindDevice3(user.getId(), mac, name));
        lock.install();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        await(() -> find(main, name) != null);
        tap(main, name);
        ActivityController<LockInfoActivity> controller = Robolectric.buildActivity(LockInfoActivity.class,
                nextStarted(main)).setup();
        lock.advertise();
        await(controller.get()::isBleConnected);
        // the screen's first exchange with the lock (query, bind) is answered before it returns
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    /**
     * Signs a registered account in through the sign-in screen, in place of the one signed in, once
     * the answers on their way have come: a screen handling one reads the signed-in user, and
     * until the sign-in stores the new one that loads the one before again (App.getUserBean).
     */
    public static UserBean signInAgain(String account, String password) {
        settle();
        App.getInstance().setUser(null);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        typeAndSignIn(login, account, password);
        nextStarted(login);
        return App.getInstance().getUserBean();
    }

    /** Registers the account and signs it in through the sign-in screen. */
    public static UserBean signIn(String account, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        register(login, account, password);
        return signInAgain(account, password);
    }

    /** Makes two users friends: me asks, the friend accepts; me is signed in again after. */
    public static void befriend(UserBean me, UserBean friend) {
        Activity any = Robolectric.setupActivity(Activity.class);
        call(any, ApiRequests.sendFriendRequest(me.getId(), friend.getId()));
        signInAgain(friend.getUserId(), "secret1");
        call(any, ApiRequests.addFriend2(friend.getId(), me.getId(), "2"));
        signInAgain(me.getUserId(), "secret1");
    }
}
