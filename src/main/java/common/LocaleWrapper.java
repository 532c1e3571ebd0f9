/*
 * Passes a context and a locale straight to LocaleContextWrapper.wrapWithLocale and returns the
 * context it gives back.
 */
package common;

import android.content.Context;

import java.util.Locale;

import ui.dialog.LocaleContextWrapper;

/**
 * The name BaseActivity uses for ui.dialog.LocaleContextWrapper's wrapping.
 */
public final class LocaleWrapper {

    public static Context wrapWithLocale(Context context, Locale locale) {
        return LocaleContextWrapper.wrapWithLocale(context, locale);
    }
}
