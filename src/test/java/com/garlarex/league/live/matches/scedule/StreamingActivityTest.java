/*
 * Robolectric test of StreamingActivity: it starts with a stream extra, fires the VideoView's
 * prepared and error listeners by hand, checks how the spinner, the refresh control and the
 * no-match view respond, and checks that back returns to MainActivity.
 */
package com.garlarex.league.live.matches.scedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class StreamingActivityTest {
    @Test
    public void playsTheStreamAndOffersRefreshOnError() {
        Intent intent = new Intent().putExtra("stream", "http://localhost/live.m3u8");
        StreamingActivity activity = Robolectric.buildActivity(StreamingActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.VideoView));
        View spinner = activity.findViewById(R.id.pb);
        View refresh = activity.findViewById(R.id.refresh);
        View noMatch = activity.findViewById(R.id.no_match);

        assertEquals("http://localhost/live.m3u8", video.getVideoURIString());
        assertEquals(View.GONE, refresh.getVisibility());
        // The test calls the recorded listeners itself, with a null player.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, spinner.getVisibility());

        // Error code 1 with extra 0; the listener's return value is not checked.
        video.getOnErrorListener().onError(null, 1, 0);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.VISIBLE, noMatch.getVisibility());

        refresh.performClick();
        assertEquals(View.GONE, refresh.getVisibility());
        assertEquals(View.VISIBLE, spinner.getVisibility());

        activity.onBackPressed();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // assertEquals compares the whole flags int, so CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
    }
}
