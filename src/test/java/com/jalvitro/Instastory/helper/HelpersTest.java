/*
 * Unit tests for three helpers: readable time, an intro value kept across instances, and grabbing
 * a video frame through MediaMetadataRetriever. Robolectric's shadow retriever supplies that frame
 * or a failure for a given path.
 */
package com.jalvitro.Instastory.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void readableTimeCountsMinutesUnderAnHourThenHours() {
        long now = System.currentTimeMillis() / 1000;
        // 290 seconds is 4.83 minutes and reads as 5, so minutes are not truncated.
        assertEquals("5 minutes ago", TimestampHelper.convertToReadableTime(String.valueOf(now - 290)));
        // 7170 seconds is 1.99 hours and reads as "2 hour ago". Below an hour the text counts
        // minutes, from an hour on it counts hours.
        assertEquals("2 hour ago", TimestampHelper.convertToReadableTime(String.valueOf(now - 7170)));
        // The timestamp must be whole seconds written as digits. Other text fails while parsing
        // with NumberFormatException.
        assertThrows(NumberFormatException.class, () -> TimestampHelper.convertToReadableTime("yesterday"));
    }

    @Test
    public void introIsEmptyUntilStoredThenReadByANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        // An intro that was never stored reads as an empty string, not null.
        assertEquals("", new PreferenceHelper(context).getIntro());
        new PreferenceHelper(context).putIntro("login");
        // A separate instance reads the value back, so it is stored outside the PreferenceHelper
        // object.
        assertEquals("login", new PreferenceHelper(context).getIntro());
    }

    @Test
    public void videoFrameComesFromTheRetrieverAndFailuresKeepTheirMessage() throws Throwable {
        // Registers a 4 by 3 bitmap for this path, so the size checks below prove the frame came
        // from the retriever.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("/sdcard/clip.mp4"), 1,
                Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        Bitmap frame = GridViewCustomAdapter.retriveVideoFrameFromVideo("/sdcard/clip.mp4");
        assertEquals(4, frame.getWidth());
        assertEquals(3, frame.getHeight());

        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("/sdcard/bad.mp4"),
                new IllegalArgumentException("no such video"));
        // Any Throwable is accepted, so the helper may wrap the retriever's exception. Only the
        // original message has to survive.
        Throwable failure = assertThrows(Throwable.class,
                () -> GridViewCustomAdapter.retriveVideoFrameFromVideo("/sdcard/bad.mp4"));
        assertTrue(failure.getMessage().contains("no such video"));
    }
}
