/*
 * Fades the indicator out on the start tab during the first half of a swipe and back in on the end
 * tab during the second half, jumping position at the midpoint instead of sliding.
 */
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import com.google.android.material.animation.AnimationUtils;

public class TabFadeIndicator extends TabIndicatorInterpolator {
    @Override
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable drawable) {
        RectF rectF = calculateIndicatorWidthForTab(tabLayout, fraction < 0.5f ? startTab : endTab);
        float fromAlpha;
        float toAlpha;
        float offset;
        float range;
        if (fraction < 0.5f) {
            fromAlpha = 1.0f;
            toAlpha = 0.0f;
            offset = 0.0f;
            range = 0.5f;
        } else {
            fromAlpha = 0.0f;
            toAlpha = 1.0f;
            offset = 0.5f;
            range = 1.0f;
        }
        // The five-argument lerp maps fraction into its window: 0.25 in the range 0 to 0.5 is
        // halfway and gives alpha 0.5, and 0.75 in the range 0.5 to 1 also gives 0.5.
        float alpha = AnimationUtils.lerp(fromAlpha, toAlpha, offset, range, fraction);
        drawable.setBounds((int) rectF.left, drawable.getBounds().top, (int) rectF.right, drawable.getBounds().bottom);
        // Scales the 0 to 1 alpha to the Drawable's 0 to 255 range.
        drawable.setAlpha((int) (alpha * 255));
    }
}
