package app.core.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Durations as clock text, two-digit padding, the date formats the schedule screens use, and
 * moving a wall-clock time from one time zone to another. The formats use the device's default
 * time zone, so a parse followed by a format gives back the same wall-clock text.
 * SimpleDateFormat is not thread-safe: use these from the main thread.
 */
public class TimeFormatter {

    /** "2024-03-05" */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /** "08:05" */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.US);
    /** "2024-03-05 08:05", the form {@link #parseDate} reads. */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    /** Day of the month, "05". */
    public static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("dd", Locale.US);
    /** Day of the week as a number, 1 = Monday … 7 = Sunday. */
    public static final SimpleDateFormat weekFormat = new SimpleDateFormat("u", Locale.US);

    /**
     * Seconds as "mm:ss", or "H:mm:ss" from one hour up; e.g. 65 gives "01:05" and 3725 gives
     * "1:02:05". Negative values count as 0.
     */
    public static String formatDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = (seconds / 60) % 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return hours + ":" + pad(minutes) + ":" + pad(secs);
        }
        return pad(minutes) + ":" + pad(secs);
    }

    /** At least two digits: 8 gives "08", 12 gives "12". */
    public static String pad(int value) {
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm" in the default time zone; null when the text doesn't match.
     */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return DATE_TIME_FORMAT.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Moves a wall-clock time from one zone to another: 22:00 read as UTC-5 gives 11:00 the next
     * day for UTC+8. The result is meant to be shown with the default-zone formats above. Null in,
     * null out.
     */
    public static Date convertTimeZone(Date date, TimeZone from, TimeZone to) {
        if (date == null) {
            return null;
        }
        if (from == null) {
            from = TimeZone.getDefault();
        }
        if (to == null) {
            to = TimeZone.getDefault();
        }
        long wallTime = date.getTime() + TimeZone.getDefault().getOffset(date.getTime());
        long utc = wallTime - from.getOffset(wallTime - from.getRawOffset());
        long targetWall = utc + to.getOffset(utc);
        long result = targetWall - TimeZone.getDefault().getOffset(targetWall - TimeZone.getDefault().getRawOffset());
        return new Date(result);
    }
}
