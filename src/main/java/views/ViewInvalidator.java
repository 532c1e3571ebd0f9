package views;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Invalidates a view on the next animation frame (androidx ViewCompat).
 */
public final class ViewInvalidator {

    public static void postInvalidateOnAnimation(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
