package app.ui.ime;

import android.view.View;

import insets.Insets;
import insets.InsetsAnimation;
import util.MathUtils;

import java.util.List;

/**
 * Holds the view at its old screen position when layout changes for the IME, then slides it to its
 * new place as the animation runs.
 */
public class ImeAnimationCallback extends InsetsAnimation.Callback {

    public final View view;
    public final int[] location = new int[2];
    public int startY;
    public int translationY;

    public ImeAnimationCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public InsetsAnimation.Bounds onStart(InsetsAnimation animation, InsetsAnimation.Bounds bounds) {
        view.getLocationOnScreen(location);

        int endY = location[1];

        // startY is read before the layout change and endY after it. With startY 1500 and endY
        // 900, 600 shifts the view back to 1500.
        translationY = startY - endY;

        view.setTranslationY(translationY);
        return bounds;
    }

    @Override
    public void onEnd(InsetsAnimation animation) {
        view.setTranslationY(0);
    }

    @Override
    public void onPrepare(InsetsAnimation animation) {
        view.getLocationOnScreen(location);
        startY = location[1];
    }

    @Override
    public Insets onProgress(Insets insets, List<InsetsAnimation> list) {

        for (InsetsAnimation animation : list) {
            if ((animation.getTypeMask() & Insets.Type.ime()) != 0) {
                // Only the first IME animation in the list is applied. It eases from translationY
                // to 0.
                float translation = MathUtils.lerp(translationY, 0, animation.getInterpolatedFraction());
                view.setTranslationY(translation);
                break;
            }
        }

        return insets;
    }
}
