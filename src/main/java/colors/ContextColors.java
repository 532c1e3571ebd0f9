package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A colour resource resolved for a context (androidx ContextCompat.getColor).
 */
public final class ContextColors {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
