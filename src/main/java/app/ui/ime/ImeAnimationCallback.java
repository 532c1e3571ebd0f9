/*
 * Keeps a view visually in place while the soft keyboard animates, then slides it to its new
 * position. onPrepare records the view's screen Y before the insets change, and onStart reads it
 * again after the new layout. The difference becomes a translation that puts the view back where
 * it was. onProgress shrinks that translation to zero along the keyboard animation, and onEnd
 * clears it.
 */
package app.ui.ime;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

import java.util.List;

public class ImeAnimationCallback extends WindowInsetsAnimationCompat.Callback {

    public final View view;
    public final int[] location = new int[2];
    public int startY;
    public int translationY;

    public ImeAnimationCallback(View view) {
        // Dispatch mode 0 is DISPATCH_MODE_STOP, so these animation events are not passed on to
        // the view's children.
        super(0);
        this.view = view;
    }

    @Override
    public WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        view.getLocationOnScreen(location);

        int endY = location[1];

        // Example: startY 1500 and endY 900 give translationY 600; at interpolated fraction 0.5,
        // onProgress sets 300.
        translationY = startY - endY;

        view.setTranslationY(translationY);
        return bounds;
    }

    @Override
    public void onEnd(WindowInsetsAnimationCompat animation) {
        view.setTranslationY(0);
    }

    @Override
    public void onPrepare(WindowInsetsAnimationCompat animation) {
        view.getLocationOnScreen(location);
        startY = location[1];
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> list) {

        for (WindowInsetsAnimationCompat animation : list) {
            // Only the first keyboard animation in the list moves the view; other inset animations
            // are ignored, and if there is none the translation is left as it is.
            if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                float translation = AnimationUtils.lerp(translationY, 0, animation.getInterpolatedFraction());
                view.setTranslationY(translation);
                break;
            }
        }

        return insets;
    }
}
