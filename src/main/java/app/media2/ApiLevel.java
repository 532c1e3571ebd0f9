/*
 * Tells whether the device runs Android 13 (API 33, TIRAMISU) or later.
 */
package app.media2;

import android.os.Build;

public final class ApiLevel {

    public static boolean isAtLeastAndroid13() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
