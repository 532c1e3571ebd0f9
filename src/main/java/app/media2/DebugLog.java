/*
 * Gates all debug output on one static flag, which the static block turns on; printDebug writes to
 * standard output and the two error methods go to Logcat.
 */
package app.media2;

import android.util.Log;

/**
 * 方便做debug用的打印工具.
 */
public final class DebugLog {
    public static boolean debugEnabled;

    private DebugLog() {
    }

    // 是否为调试模式
    public static final void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static final void printDebug(String module, String msg) {
        if (debugEnabled) {
            String str = module + "\uff1a" + msg;
            System.out.println(str);
        }
    }

    public static final void logError(String msg) {

        if (debugEnabled) {
            // Uses a fixed tag; logErrorWithTag takes the tag from the caller instead.
            Log.e("vocalremover", msg);
        }
    }

    public static final void logErrorWithTag(String tag, String msg) {
        if (!debugEnabled) {
            return;
        }
        Log.e(tag, msg);
    }
    public static final DebugLog INSTANCE;
    static {
        // 唯一性保证，只能new一次。
        INSTANCE = new DebugLog();
        debugEnabled = true;
    }
}
