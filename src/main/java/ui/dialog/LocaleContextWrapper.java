/*
 * Produces a context whose resources use one given locale, wrapped as a LocaleContextWrapper.
 */
package ui.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static LocaleContextWrapper wrapWithLocale(Context context, Locale locale) {
        Configuration config = context.getResources().getConfiguration();

        config.setLocale(locale);

        LocaleList localeList = new LocaleList(locale);
        // LocaleList.setDefault changes the process-wide default locale list, not only the context
        // returned here.
        LocaleList.setDefault(localeList);
        config.setLocales(localeList);
        Context newContext = context.createConfigurationContext(config);
        return new LocaleContextWrapper(newContext);

    }
}
