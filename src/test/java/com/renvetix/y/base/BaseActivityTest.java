/*
 * Checks, under Robolectric, what BaseActivity gives a subclass. The layout from getLayoutId is
 * inflated before initViews, a presenter is created from the RequiresPresenter annotation and
 * bound to the screen, and permission answers reach the granted or denied hook with their request
 * code. Screen logs each hook into calls so that order and arguments can be asserted. The same
 * tests cover ActManager finishing every open screen, and BaseH5Activity taking its title and URL
 * from intent extras.
 */
package com.renvetix.y.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.content.pm.PackageManager;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ActManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Has no members; it only gives the annotation on Screen a concrete presenter type.
     */
    public static class ScreenPresenter extends BasePresenter<Screen> {
    }

    @RequiresPresenter(ScreenPresenter.class)
    public static class Screen extends BaseActivity<ScreenPresenter> {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return R.layout.lib_activity_h5;
        }

        @Override
        public void initViews(Bundle savedInstanceState) {
            // Logs whether web_view was found, which is only true if the layout was already
            // inflated when initViews ran.
            calls.add("initViews " + (findViewById(R.id.web_view) != null));
        }

        @Override
        public void onPermissionGranted(int requestCode) {
            calls.add("granted " + requestCode);
        }

        @Override
        public void onPermissionDenied(int requestCode) {
            calls.add("denied " + requestCode);
        }
    }

    private Screen open() {
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void screenShowsItsLayoutAndGetsThePresenterItsAnnotationNames() {
        Screen screen = open();

        assertEquals("initViews true", screen.calls.get(0));
        assertTrue(screen.getPresenter() instanceof ScreenPresenter);
        assertSame(screen, screen.getPresenter().getView());
        // Two calls return the same instance, so the presenter is kept rather than rebuilt on each
        // call.
        assertSame(screen.getPresenter(), screen.getPresenter());
    }

    @Test
    public void finishAllClosesTheScreensAndHandsTheListenerTheTopOne() {
        // The first screen stays a controller so that its finishing state can be read later; the
        // second, opened last, is the top screen.
        ActivityController<Screen> first = Robolectric.buildActivity(Screen.class).setup();
        Screen second = open();
        final List<Activity> handed = new ArrayList<>();
        ActManager.getAppManager().addFinishAllActivityListener(new ActManager.OnFinishAllActivity() {
            @Override
            public void onFinishAllActivity(Activity activity) {
                handed.add(activity);
            }
        });

        ActManager.getAppManager().finishAllActivity();

        assertEquals(1, handed.size());
        // The listener is called once, with the last-opened screen.
        assertSame(second, handed.get(0));
        assertTrue(first.get().isFinishing());
        assertTrue(second.isFinishing());
        assertEquals(null, ActManager.getAppManager().currentActivity());
    }

    @Test
    public void permissionAnswersComeBackWithTheirRequestCode() {
        Screen screen = open();
        String[] camera = {Manifest.permission.CAMERA};

        screen.requestPermission(camera, 100);
        // The denial is fed in by hand, as the system would after the request with code 100.
        screen.onRequestPermissionsResult(100, camera, new int[]{PackageManager.PERMISSION_DENIED});
        Shadows.shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the permission now held, this request is answered as granted without any result
        // being fed in.
        screen.requestPermission(camera, 101);

        // Entry 0 is initViews, so the two answers sit at 1 and 2.
        assertEquals("denied 100", screen.calls.get(1));
        assertEquals("granted 101", screen.calls.get(2));
        assertTrue(screen.checkPermissions(camera));
    }

    @Test
    public void webScreenShowsTheTitleAndLoadsTheUrlItWasOpenedWith() {
        Intent intent = new Intent().putExtra("name", "Help").putExtra("url", "http://127.0.0.1/help.html");
        BaseH5Activity<?> screen = Robolectric.buildActivity(BaseH5Activity.class, intent).setup().get();

        assertEquals("Help", screen.getSupportActionBar().getTitle());
        assertEquals("http://127.0.0.1/help.html", Shadows.shadowOf(screen.webView).getLastLoadedUrl());
    }
}
