/*
 * Static app settings: storage paths built from the external storage root, the free-use and play
 * limits, and two switches that other code sets at run time. Some path names share one folder
 * (cacheDir, AI_TEMP_DIR and outputDir), and setMaxFreeCount keeps maxFreeCount and maxCount
 * equal.
 */
package config;

import android.os.Environment;

/**
 * App-wide settings: folders, the free-use limit and the limit switches RecordCounter sets.
 */
public class AppConfig {
    /**
     * Read once when the class loads, and every path below is built from it.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String defaultPath = ROOT_PATH;
    public static final String APP_DIR = ROOT_PATH + "/VocalRemover";
    public static final String cacheDir = APP_DIR + "/cache";
    public static final String AI_TEMP_DIR = cacheDir;
    public static final String audioDir = APP_DIR + "/audio";
    public static final String downloadDir = APP_DIR + "/download";
    public static final String exportDir = APP_DIR + "/music";
    public static final String outputDir = cacheDir;
    public static final String preferredOutputDir = cacheDir + "/wav";
    public static final String mediaRoot = APP_DIR;
    public static final String scanRootPath = ROOT_PATH;
    /**
     * A hidden file, since the name starts with a dot, directly under the storage root rather than
     * in APP_DIR.
     */
    public static final String recordFilePath = ROOT_PATH + "/.vocal_record";

    /** Chosen UI language, "" follows the system. */
    public static String language = "";
    public static String deviceId = "";
    /** Free uses before the limit applies; maxCount is the same limit under RecordCounter's name. */
    public static int maxFreeCount = 3;
    /**
     * Copied once when the class loads; only setMaxFreeCount updates both fields together.
     */
    public static int maxCount = maxFreeCount;
    public static int playLimit = 3;
    /** The free-use limit applies (not a member). */
    public static volatile boolean checkEnabled = true;
    /** The play limit applies (not a member). */
    public static volatile boolean playLimitEnabled = true;

    public static String getCacheDir() {
        return cacheDir;
    }

    public static String getAudioDir() {
        return audioDir;
    }

    public static String getLogDir() {
        return APP_DIR + "/log";
    }

    public static String getTempAudioPath() {
        return cacheDir + "/temp";
    }

    public static int getMaxFreeCount() {
        return maxFreeCount;
    }

    public static void setMaxFreeCount(int count) {
        maxFreeCount = count;
        maxCount = count;
    }

    /**
     * Returns the free-use switch, the same flag that setFeatureEnabled writes.
     */
    public static boolean isAdEnabled() {
        return checkEnabled;
    }

    public static void setFeatureEnabled(boolean enabled) {
        checkEnabled = enabled;
    }

    /**
     * Sets the play-limit switch, not the free-use one.
     */
    public static void setOptionEnabled(boolean enabled) {
        playLimitEnabled = enabled;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    /**
     * Builds a new array on each call, so a caller may change it without affecting others.
     */
    public static String[] getVideoExtensions() {
        return new String[]{"mp4", "rmvb", "3gp", "avi", "mov", "rm", "flv", "wmv", "mkv", "h264", "mpeg", "asf"};
    }
}
