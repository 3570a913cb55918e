/*
 * Checks ActionSheet on a sheet built and shown in setUp on a Robolectric activity, with two plain
 * buttons and a cancel button. Each listener call is recorded in chosen. The first test clicks the
 * second row and expects index 1 and a sheet still showing. The second clicks cancel and expects
 * no recorded index and a closed sheet.
 */
package com.rentadex.lorbelia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.rentadex.lorbelia.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A choice on an ActionSheet reaches its listener; cancel only closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetTest {

    private ActionSheet sheet;
    private LinearLayout buttons;
    /**
     * Indexes handed to the listener, in click order; a fresh list for each test method.
     */
    private final List<Integer> chosen = new ArrayList<Integer>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sheet = ActionSheet.create(activity);
        sheet.addButton(R.string.str_refresh_pull);
        sheet.addButton(R.string.str_refresh_release);
        sheet.addCancelButton(R.string.cancel);
        sheet.setOnButtonClickListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onButtonClick(View view, int index) {
                chosen.add(index);
            }
        });
        sheet.show();
        // Looked up after show(); its children are the rows in the order they were added, cancel
        // last.
        buttons = (LinearLayout) sheet.findViewById(R.id.action_sheet_contentView);
    }

    @Test
    public void theSecondButtonReportsIndexOne() {
        // Three rows: both addButton calls plus the cancel button.
        assertEquals(3, buttons.getChildCount());
        buttons.getChildAt(1).performClick();
        assertEquals(1, chosen.size());
        assertEquals(1, (int) chosen.get(0));
        // The listener closes the sheet when it is done, not the sheet itself.
        assertTrue(sheet.isShowing());
    }

    @Test
    public void cancelClosesWithoutAChoice() {
        // Child 2 is the cancel button, added last in setUp.
        buttons.getChildAt(2).performClick();
        assertTrue(chosen.isEmpty());
        assertFalse(sheet.isShowing());
    }
}
