/*
 * Robolectric test of the path from the main screen's Schedule control to ScheduleActivity and its
 * list. It clicks the first view whose text matches Schedule, starts ScheduleActivity with the
 * recorded intent, then binds rows by hand to check the item count, the first row's date and venue
 * labels and the team logos.
 */
package com.garlarex.league.live.matches.scedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlarex.league.live.matches.scedule.adapter.ScheduleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {
    @Test
    public void scheduleControlOpensTheListOfMatches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> controls = new ArrayList<>();
        // findViewsWithText matches contained text without regard to case, so the first match in
        // view order is the one clicked.
        main.getWindow().getDecorView().findViewsWithText(controls, "Schedule", View.FIND_VIEWS_WITH_TEXT);
        controls.get(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), intent.getComponent().getClassName());

        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        RecyclerView list = schedule.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        // 34 rows are expected; the last, at position 33, is the one checked for the fallback
        // logo.
        assertEquals(34, adapter.getItemCount());

        ScheduleAdapter.ViewHolder first = bind(list, 0);
        assertEquals("Date: 14 Feb 2019", first.dateText.getText().toString());
        assertEquals("Venue: Dubai", first.venueText.getText().toString());
        assertLogo(schedule, R.drawable.islamabad, first.teamAImage);
        assertLogo(schedule, R.drawable.lahore, first.teamBImage);

        // A team without a known logo is expected to show the tba drawable.
        ScheduleAdapter.ViewHolder unknown = bind(list, 33);
        assertLogo(schedule, R.drawable.tba, unknown.teamAImage);
    }

    /**
     * Creates and binds a holder directly with view type 0, without waiting for the list to lay
     * out.
     */
    private static ScheduleAdapter.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return (ScheduleAdapter.ViewHolder) holder;
    }

    /**
     * sameAs compares size, config and pixels, so the decoded resource and the view's bitmap must
     * match exactly; the cast expects the view to hold a BitmapDrawable.
     */
    private static void assertLogo(ScheduleActivity activity, int logo, ImageView view) {
        Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), logo);
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected));
    }
}
