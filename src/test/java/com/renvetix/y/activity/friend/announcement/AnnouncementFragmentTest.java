/*
 * Checks that tapping the first row of the announcement list opens a web page screen at that
 * announcement's address. Before sign-in, the class-wide server is given one announcement whose
 * address is built from its appUrl. The test then switches the main screen to the rdo_main_menu_2
 * tab and taps the announcement tab. It finds the AnnouncementFragment by searching every
 * top-level fragment's child fragments, since the page sits nested inside a tab. Each test ends
 * with Screens.close.
 */
package com.renvetix.y.activity.friend.announcement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.base.BaseH5Activity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementFragmentTest {

    /**
     * Held for the whole class so tests can seed data through server.app and build the expected
     * address from appUrl.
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
    public void aListedAnnouncementOpensItsPage() {
        server.app.announce("", server.appUrl() + "notice/13920000101.html");
        Screens.signIn("13920000101", "secret1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rdo_main_menu_2)).performClick();
        // the tab's title lies in its tab view, which takes the tap
        ((View) Screens.find(main, main.getString(R.string.announcement)).getParent()).performClick();

        // If several nested fragments match, the last one found is kept; if none matches,
        // announcements stays null and the calls below throw.
        AnnouncementFragment announcements = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof AnnouncementFragment) {
                    announcements = (AnnouncementFragment) page;
                }
            }
        }
        // The lambda passed to await needs an effectively final variable, so the found fragment is
        // copied here.
        AnnouncementFragment shown = announcements;
        // The test goes on to tap only once the list holds more than one child view.
        Screens.await(() -> shown.recycler_view.getChildCount() > 1);
        shown.recycler_view.getChildAt(0).performClick();

        Intent page = Screens.nextStarted(main);
        assertEquals(BaseH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.appUrl() + "notice/13920000101.html", page.getStringExtra("url"));
    }
}
