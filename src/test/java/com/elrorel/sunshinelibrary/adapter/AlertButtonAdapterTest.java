/*
 * Checks the row views of AlertButtonAdapter under Robolectric. A label listed as destructive
 * takes the destructive colour, other labels take the others colour, and the first row's divider
 * is hidden while later rows show it. The second test passes a row built for position 0 as
 * convertView for position 1. It expects the same view back, now carrying the state of position 1.
 */
package com.elrorel.sunshinelibrary.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.elrorel.sunshinelibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AlertButtonAdapterTest {

    /**
     * A plain FrameLayout is the parent for getView and the source of resources for the expected
     * colours.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void destructiveLabelGetsItsColourAndFirstRowHidesDivider() {
        // The first list holds the labels in row order; the second names which of them count as
        // destructive.
        AlertButtonAdapter adapter = new AlertButtonAdapter(Arrays.asList("Delete", "Cancel"),
                Collections.singletonList("Delete"));
        int destructive = parent.getResources().getColor(R.color.textColor_alert_button_destructive);
        int others = parent.getResources().getColor(R.color.textColor_alert_button_others);

        View first = adapter.getView(0, null, parent);
        View second = adapter.getView(1, null, parent);

        assertEquals("Delete", ((TextView) first.findViewById(R.id.tvAlert)).getText().toString());
        assertEquals(destructive, ((TextView) first.findViewById(R.id.tvAlert)).getCurrentTextColor());
        assertEquals(View.GONE, first.findViewById(R.id.divide).getVisibility());
        assertEquals(others, ((TextView) second.findViewById(R.id.tvAlert)).getCurrentTextColor());
        assertEquals(View.VISIBLE, second.findViewById(R.id.divide).getVisibility());
    }

    @Test
    public void recycledRowTakesTheStateOfItsNewPosition() {
        // Passing null for the destructive labels must still let rows be built.
        AlertButtonAdapter adapter = new AlertButtonAdapter(Arrays.asList("Delete", "Cancel"), null);
        View row = adapter.getView(0, null, parent);
        View recycled = adapter.getView(1, row, parent);

        // The same object must come back. The divider hidden for row 0 must be shown again for row
        // 1, so getView resets state on a reused row.
        assertEquals(row, recycled);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.divide).getVisibility());
        assertEquals(parent.getResources().getColor(R.color.textColor_alert_button_others),
                ((TextView) recycled.findViewById(R.id.tvAlert)).getCurrentTextColor());
    }
}
