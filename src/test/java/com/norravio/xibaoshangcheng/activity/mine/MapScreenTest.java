/*
 * Drives the map place picker. Typing a query fills the list with suggestions, and picking one
 * returns RESULT_OK with a Data extra named address that holds the district and the street
 * location. Cancelling finishes with RESULT_CANCELED and no place.
 */
package com.norravio.xibaoshangcheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.norravio.xibaoshangcheng.AppTest;
import com.norravio.xibaoshangcheng.R;
import com.norravio.xibaoshangcheng.network.responsebean.Data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MapScreenTest extends AppTest {

    @Test
    public void aSearchedPlaceGoesBackToTheCaller() {
        ActivityController<SelectAreaFromMapActivity> controller = Robolectric.buildActivity(SelectAreaFromMapActivity.class).setup();
        SelectAreaFromMapActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.listview);

        ((EditText) activity.findViewById(R.id.m_search_et)).setText("广州 天河");
        // Suggestions arrive asynchronously; each item joins the street line and the province,
        // city and district line with a newline.
        waitFor(() -> list.getCount() == 2);
        assertEquals("天河路385号太古汇\n广东省广州市天河区", list.getItemAtPosition(0));

        shadowOf(list).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked place's areaName is the district and its location is the item's first line.
        Data place = (Data) shadowOf(activity).getResultIntent().getSerializableExtra("address");
        assertEquals("天河区", place.areaName);
        assertEquals("天河路385号太古汇", place.location);
        // The controller is kept so the activity can be taken through pause, stop and destroy at
        // the end.
        controller.pause().stop().destroy();
    }

    @Test
    public void cancelLeavesWithoutAPlace() {
        SelectAreaFromMapActivity activity = Robolectric.buildActivity(SelectAreaFromMapActivity.class).setup().get();

        activity.findViewById(R.id.tvCancel).performClick();
        // Idling runs the posted work, so the finish and the cancelled result are in place before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
