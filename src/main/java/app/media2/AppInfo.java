/*
 * Looks up this package in the PackageManager on each version call, falling back to 0 or an empty
 * name when the lookup fails; time formatting works on whole seconds.
 */
package app.media2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alredex.vocalremover.AudioApplication;

import java.util.Locale;

/**
 * The installed app's version, and media times as text.
 */
public final class AppInfo {

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    /** Milliseconds as mm:ss text, e.g. 272570 gives "04:32"; an hour or more gives "1:02:03". */
    public static String formatDuration(int ms) {
        return formatTime(ms);
    }

    public static String formatTime(long ms) {
        // Integer division drops the milliseconds: 3723999 ms gives 3723 s, which formats as
        // "1:02:03" (3723/3600 = 1, 3723/60%60 = 2, 3723%60 = 3).
        long s = ms / 1000;
        // Locale.US keeps ASCII digits whatever the device locale is.
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private static PackageInfo getPackageInfo() {
        try {
            return AudioApplication.appContext.getPackageManager()
                    .getPackageInfo(AudioApplication.appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
