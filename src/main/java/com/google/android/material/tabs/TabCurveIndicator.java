/*
 * Slides the tab indicator between tabs with its two edges on different sine easings, so the bar
 * stretches and then shrinks during a swipe.
 */
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import com.google.android.material.animation.AnimationUtils;

public class TabCurveIndicator extends TabIndicatorInterpolator {
    public static float easeInSine(float fraction) {
        // Ease-in curve: 0 maps to 0, 0.5 to about 0.29, and 1 to 1; the ease-out below maps 0.5
        // to about 0.71.
        return (float) (1.0f - Math.cos(fraction * Math.PI / 2));
    }

    public static float easeOutSine(float fraction) {
        return (float) Math.sin(fraction * Math.PI / 2);
    }

    @Override
    public void updateIndicatorForOffset(TabLayout tabLayout, View startView, View endView, float fraction, Drawable drawable) {
        float rightFraction;
        float leftFraction;
        RectF startBounds = calculateIndicatorWidthForTab(tabLayout, startView);
        RectF endBounds = calculateIndicatorWidthForTab(tabLayout, endView);
        // When moving right, the right edge eases out and the left edge eases in, so at fraction
        // 0.5 they are about 71% and 29% of the way and the bar widens mid-swipe; when moving left
        // the roles swap.
        if (startBounds.left < endBounds.left) {
            leftFraction = easeInSine(fraction);
            rightFraction = easeOutSine(fraction);
        } else {
            leftFraction = easeOutSine(fraction);
            rightFraction = easeInSine(fraction);
        }
        drawable.setBounds(AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, leftFraction), drawable.getBounds().top, AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, rightFraction), drawable.getBounds().bottom);
    }
}
