/*
 * Converts dp to pixels by multiplying by the display density and rounding to nearest, and puts a
 * drawable at its intrinsic size as a TextView's left compound icon.
 */
package app.media2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Density helpers: dp to px, and an icon on the left of a TextView.
 */
public final class ScreenUtil {

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 +
        // 0.5, which is 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static void setCompoundIcon(Context context, TextView textView, int iconRes) {
        Drawable icon = ContextCompat.getDrawable(context, iconRes);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        textView.setCompoundDrawables(icon, null, null, null);
    }
}
