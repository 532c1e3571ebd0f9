package app.media2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Epoch milliseconds as local days, years and date text.
 */
public final class TimeUtils {

    /** Days since the epoch in local time, so two times on the same local day give the same index. */
    public static long toDayIndex(long ms) {
        return (ms + TimeZone.getDefault().getOffset(ms)) / 86400000L;
    }

    public static int getYear(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        return calendar.get(Calendar.YEAR);
    }

    public static String formatDate(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ms));
    }

    public static String formatDateTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(ms));
    }

    /** The end of a time limit as a date ("Member until %s"). */
    public static String formatRemainingTime(long endMs) {
        return formatDate(endMs);
    }
}
