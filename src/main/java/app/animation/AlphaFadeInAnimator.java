/*
 * Supplies a list item's entry animation: one ObjectAnimator that raises the view's alpha from a
 * configured start value to fully opaque, linearly, over 300 ms.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.animation.BaseAnimation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AlphaFadeInAnimator implements BaseAnimation {
    public static final Companion companion = new Companion(null);
    /**
     * Starting opacity of the fade; at 1.0 the start and end values match, so no change is
     * visible.
     */
    public final float fromAlpha;

    public AlphaFadeInAnimator(float fromAlpha) {
        this.fromAlpha = fromAlpha;
    }

    // Default-argument bridge: bit 0 of mask means fromAlpha was left out and 0 is used
    public /* synthetic */ AlphaFadeInAnimator(float fromAlpha, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.0f : fromAlpha);
    }

    @Override
    public Animator[] animators(View view) {
        // A new animator is built on every call, so each view passed in gets its own instance and
        // no animation state is shared between items.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", this.fromAlpha, 1.0f);
        animator.setDuration(300L);
        animator.setInterpolator(new LinearInterpolator());
        return new Animator[]{animator};
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
