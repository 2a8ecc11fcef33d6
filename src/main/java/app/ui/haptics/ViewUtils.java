/*
 * Holds two helpers: whole days between two calendars, and accessibility announcements that skip
 * null input.
 */
package app.ui.haptics;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Calendar;

public final class ViewUtils {

    public static int daysBetween(Calendar day1, Calendar day2) {
        // Adding the zone and DST offsets turns each instant into local wall-clock time.
        long milliSec1 = day1.getTimeInMillis() + day1.get(Calendar.ZONE_OFFSET) + day1.get(Calendar.DST_OFFSET);
        long milliSec2 = day2.getTimeInMillis() + day2.get(Calendar.ZONE_OFFSET) + day2.get(Calendar.DST_OFFSET);

        long diff = milliSec2 - milliSec1;
        // Counts whole 24-hour spans, truncated toward zero: 23:00 to 01:00 the next day gives 0,
        // and reversed order gives a negative count.
        return (int) (diff / 86400000);
    }

    @SuppressLint("NewApi")
    public static void announceText(@Nullable final View view, @Nullable final String content) {
        if (view != null && content != null) {
            view.announceForAccessibility(content);
        }
    }
}
