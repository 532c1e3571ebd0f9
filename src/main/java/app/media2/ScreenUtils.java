/*
 * Adjusts an activity's status bar through its Window and decor view flags. Colour takes either a
 * resource or a resolved value, light mode toggles one system UI flag and keeps the others, and
 * immersive mode lays content under the bar before colouring it; the height comes from the
 * platform dimen resource.
 */
package app.media2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar helpers: colour, light (dark icons) mode, height.
 */
public final class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the "android" package; an id of 0 means not found, which gives a
        // height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** colorRes is a colour resource id. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        setStatusBarColor(activity.getWindow(), ContextCompat.getColor(activity, colorRes));
    }

    /** color is a resolved colour value. */
    public static void setStatusBarColor(Window window, int color) {
        // The window must draw system bar backgrounds for setStatusBarColor to take effect, so the
        // flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        setStatusBarLightMode(activity.getWindow(), light);
    }

    public static void setStatusBarLightMode(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // OR sets the light-bar bit and AND with its complement clears it, so other visibility
        // bits are kept.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    /** Content is laid out under the status bar, which takes colorRes. */
    public static void setImmersiveStatusBar(Activity activity, int colorRes) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, colorRes);
    }
}
