/*
 * Button whose label always scrolls as a single-line marquee once the view is attached to a
 * window.
 */
package com.alredex.vocalremover.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class MarqueeButton extends Button {
    public MarqueeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A repeat limit of -1 scrolls without end, and setSelected(true) is needed because a
        // TextView marquee only runs while the view is selected or focused.
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }
}
