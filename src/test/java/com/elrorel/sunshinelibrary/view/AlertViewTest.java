/*
 * Drives AlertView in a Robolectric activity and records each reported position in chosen. The
 * dialog attaches its views to the activity's content view, so an empty content view after a
 * choice shows that it closed. Views are found by walking the tree for a type and a text. Taps
 * beside a view are sent as raw down and up events through the decor view.
 */
package com.elrorel.sunshinelibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * AlertView is expected to add its views here, and the tests count its children to tell open
     * from closed.
     */
    private final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
    private final List<Integer> chosen = new ArrayList<>();
    /**
     * Records the position of each reported choice in order; the first argument is not looked at.
     */
    private final OnItemClickListener listener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            chosen.add(position);
        }
    };

    /**
     * Depth-first search that returns the first view of the given type whose text matches, or the
     * first of that type when text is null. The cast means a text may be given only for TextView
     * types.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void alertReportsConfirmAsZeroAndCancelAsMinusOneThenCloses() {
        AlertView alert = new AlertView("Rename", null, "Cancel", null, new String[]{"Confirm"},
                activity, AlertView.Style.Alert, listener);
        alert.show();
        // The click closes the dialog, so the same instance is shown a second time before Cancel
        // is clicked.
        find(content, TextView.class, "Confirm").performClick();
        alert.show();
        find(content, TextView.class, "Cancel").performClick();

        // Confirm, the only other button, must be reported as 0 and Cancel as -1.
        assertEquals(2, chosen.size());
        assertEquals(0, (int) chosen.get(0));
        assertEquals(-1, (int) chosen.get(1));
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void actionSheetReportsThePositionOfTheChosenRow() {
        new AlertView(null, null, "Cancel", null, new String[]{"Scan", "By account"},
                activity, AlertView.Style.ActionSheet, listener).show();
        ListView rows = (ListView) find(content, ListView.class, null);
        // Position 1 is the second label, "By account", and that same number must be reported.
        rows.performItemClick(null, 1, 1);

        assertEquals(1, (int) chosen.get(0));
        assertEquals(0, content.getChildCount());
    }

    private void tapAt(int x, int y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap; the coordinates are window
        // coordinates because they go through the decor view.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling the main looper runs any work the tap posted before the test checks the content
        // view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCancelableSheetClosesOnATapBesideItButNotOnItsTitle() {
        new AlertView("Add a friend", null, "Cancel", null, new String[]{"Scan"},
                activity, AlertView.Style.ActionSheet, listener).setCancelable(true).show();
        // Idling first lets the sheet be laid out before the title's position is read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] title = new int[2];
        find(content, TextView.class, "Add a friend").getLocationInWindow(title);

        // One pixel inside the title's top-left corner: a tap on the title must leave the sheet
        // open.
        tapAt(title[0] + 1, title[1] + 1);
        assertEquals(1, content.getChildCount());
        // Point (1, 1) is expected to fall beside the sheet, so the cancelable sheet closes.
        tapAt(1, 1);
        assertEquals(0, content.getChildCount());
        // Closing by a tap beside the sheet reports nothing, not even -1.
        assertTrue(chosen.isEmpty());
    }
}
