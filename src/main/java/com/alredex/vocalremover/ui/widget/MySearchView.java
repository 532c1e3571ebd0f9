/*
 * Extends the AppCompat SearchView to restyle its internal views. It finds the library's query
 * plate and text field by their AppCompat ids, then changes the background, padding, colors and
 * text size, and sets a hint that starts with an inline icon. Both setters do nothing when the
 * child they look up is missing.
 */
package com.alredex.vocalremover.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.alredex.vocalremover.R;

public class MySearchView extends SearchView {
    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts dp to pixels using the display density and truncates the result, so 14 dp at
     * density 2.625 gives 36.75 and returns 36.
     */
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public final CharSequence createHintWithIcon(CharSequence hint, int textSize) {
        Resources res = getResources();
        Drawable icon = ResourcesCompat.getDrawable(res, R.mipmap.b, null);
        icon.setBounds(0, 0, textSize, textSize);

        // The four spaces are placeholders. The span over index 1 replaces the second space with
        // the icon, a textSize-by-textSize square, and the hint is appended after them.
        SpannableStringBuilder builder = new SpannableStringBuilder("    ");
        //vertical_alignment 2 表示居中对齐
        builder.setSpan(new ImageSpan(icon, DynamicDrawableSpan.ALIGN_CENTER), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(hint);
        return builder;
    }

    public void setMyQueryBackground(Drawable background) {
        View queryPlate = findViewById(androidx.appcompat.R.id.search_plate);
        if (queryPlate == null) return;

        ViewCompat.setBackground(queryPlate, background);
    }

    public void setMyQueryHint(CharSequence hint) {
        TextView textView = findViewById(androidx.appcompat.R.id.search_src_text);
        if (textView == null) return;

        textView.setIncludeFontPadding(false);
        textView.setPadding(dpToPx(14f), 0, 0, 0);
        textView.setTextColor(getResources().getColor(R.color.f));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        textView.setHintTextColor(getResources().getColor(R.color.m));

        // This runs after setTextSize, so getTextSize returns the new size in pixels; for example,
        // 14 dp at density 3 gives a 42 px icon.
        CharSequence text = createHintWithIcon(hint, (int) textView.getTextSize());
        textView.setHint(text);

        textView.setGravity(Gravity.CENTER_VERTICAL);
    }
}
