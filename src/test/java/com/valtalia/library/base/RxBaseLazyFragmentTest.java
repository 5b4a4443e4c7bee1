/*
 * Checks that RxBaseLazyFragment tabs in a ViewPager load only when shown, with Robolectric
 * running the activity and the pager. The nested Tab counts view creations and lazyLoad calls, and
 * the test reads those counters after draining the main looper. One tab keeps the default and must
 * load once. The other sets isAlways and must load on every showing.
 */
package com.valtalia.library.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.renvetix.y.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxBaseLazyFragmentTest {

    /**
     * Counts calls instead of doing work, so the assertions can tell view creation apart from
     * loading.
     */
    public static class Tab extends RxBaseLazyFragment {
        int created;
        int loads;

        @Override
        public int getLayoutResId() {
            return R.layout.lib_activity_h5;
        }

        @Override
        public void finishCreateView(Bundle state) {
            created++;
        }

        @Override
        protected void lazyLoad() {
            loads++;
        }
    }

    @Test
    public void tabsLoadWhenFirstShownAndAgainOnlyWhenTheyAskToLoadEveryTime() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(android.R.id.list);
        activity.setContentView(pager);
        Tab once = new Tab();
        Tab always = new Tab();
        always.isAlways = true;
        List<Fragment> tabs = new ArrayList<Fragment>(Arrays.asList(once, always));
        // A limit of 1 keeps the second tab alive offscreen, so its view is built at once while it
        // stays hidden; that is what separates created from loads below.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new BaseViewPagerAdapter(new String[]{"A", "B"}, tabs, activity.getSupportFragmentManager()));
        // Pager layout and fragment transactions are queued on the main looper; idling it lets
        // them finish before the counters are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, once.loads);
        // Tab B has had its view built offscreen (created 1) but has not been shown yet, so it has
        // no load (loads 0).
        assertEquals(1, always.created);
        assertEquals(0, always.loads);
        assertEquals("B", pager.getAdapter().getPageTitle(1));

        // B is shown, then A again, then B again: two showings of B and a return to A.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // A loaded only on its first showing and ignored the return to it; B, with isAlways set,
        // loaded on each of its two showings.
        assertEquals(1, once.loads);
        assertEquals(2, always.loads);
    }
}
