/*
 * Shows toasts on the application context, so no activity is needed. Plain resource toasts pass
 * the id to Toast.makeText, while centered ones resolve it with getString and go through the text
 * method.
 */
package app.media2;

import android.view.Gravity;
import android.widget.Toast;

import com.alredex.vocalremover.AudioApplication;

/**
 * Toasts on the application context: short or long, plain or centered.
 */
public final class ToastUtils {

    public static void toastCenteredShort(int resId) {
        showCenteredShortMessage(AudioApplication.appContext.getString(resId));
    }

    public static void showCenteredShortResource(int resId) {
        toastCenteredShort(resId);
    }

    public static void showLongMessage(String message) {
        Toast.makeText(AudioApplication.appContext, message, Toast.LENGTH_LONG).show();
    }

    public static void showCenteredShortMessage(String message) {
        Toast toast = Toast.makeText(AudioApplication.appContext, message, Toast.LENGTH_SHORT);
        // Gravity CENTER with zero offsets puts the toast in the middle of the screen instead of
        // the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showShortResource(int resId) {
        Toast.makeText(AudioApplication.appContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongResource(int resId) {
        Toast.makeText(AudioApplication.appContext, resId, Toast.LENGTH_LONG).show();
    }
}
