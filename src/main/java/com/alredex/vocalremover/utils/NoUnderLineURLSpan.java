/*
 * Link span that keeps URLSpan's link styling but draws no underline.
 */
package com.alredex.vocalremover.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link span drawn without an underline.
 */
public class NoUnderLineURLSpan extends URLSpan {

    public NoUnderLineURLSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after the parent's styling, so this turns off the underline it sets.
        ds.setUnderlineText(false);
    }
}
