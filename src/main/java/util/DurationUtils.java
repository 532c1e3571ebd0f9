package util;

import app.media2.AppInfo;

/**
 * Durations as the lists show them (AppInfo.formatDuration).
 */
public class DurationUtils {
    public static String formatDuration(int millis) {
        return AppInfo.formatDuration(millis);
    }
}
