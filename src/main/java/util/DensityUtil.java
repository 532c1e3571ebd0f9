package util;

import app.media2.ScreenUtil;

/**
 * dp to px on the system density (app.media2.ScreenUtil).
 */
public final class DensityUtil {

    public static int dpToPx(int dp) {
        return ScreenUtil.dpToPx(dp);
    }
}
