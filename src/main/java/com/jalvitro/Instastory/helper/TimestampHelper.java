/*
 * Turns a story timestamp in epoch seconds into an English "minutes ago" or "hour ago" phrase.
 */
package com.jalvitro.Instastory.helper;

import android.text.format.DateUtils;

public class TimestampHelper {
    public static String convertToReadableTime(String timestamp) {
        Long story_timestamp = Long.parseLong(timestamp);
        Long current_timestamp = System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS;
        String relativeTimeSpanString = (String) DateUtils.getRelativeTimeSpanString(story_timestamp, current_timestamp, 0L);
        // Rounding is up, so a 90-second gap gives ceil(1.5) = 2 minutes.
        int minutes = (int) Math.ceil((current_timestamp - story_timestamp) / 60.0);
        if (minutes < 60)
            return minutes + " minutes ago";
        else {
            // Integer division truncates: 190 minutes gives "3 hour ago".
            return (minutes / 60) + " hour ago";
        }
    }
}
