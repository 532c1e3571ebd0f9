package app.media2;

import android.app.Activity;
import android.app.Application;

/**
 * STAND-IN: the app's analytics SDK is not available here (the tree does not name it). This plain
 * stand-in keeps the two start hooks and records nothing.
 */
public final class AnalyticsConfig {

    /** Called from Application.onCreate, before the user has granted anything. */
    public static void preInitAnalytics(Application application) {
    }

    /** Called from the splash once storage access is granted or confirmed. */
    public static void initAnalytics(Activity activity) {
    }
}
