/*
 * Picks the app's locale from AppConfig.language, falling back to the first system locale when
 * that setting is empty or "default".
 */
package app.media2;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

import config.AppConfig;

public class LocaleUtils {
    public static Locale getAppLocale() {
        if (!TextUtils.isEmpty(AppConfig.language) && !"default".equals(AppConfig.language)) {
            // Both Hong Kong and Taiwan codes map to Traditional Chinese; any other value is
            // passed to Locale as it is.
            if (AppConfig.language.equals("zh-rHK") || AppConfig.language.equals("zh-rTW")) {
                return Locale.TRADITIONAL_CHINESE;
            }
            return new Locale(AppConfig.language);
        }
        // Resources.getSystem() reads the device setting, not the app's own configuration.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * 获取系统语言:具体语言部分
     *
     * @return 如 zh
     */
    public static String getSystemLanguage() {
        Locale sysLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
        return sysLocale.getLanguage() != null ? sysLocale.getLanguage() : "";
    }

    /** The name MainActivity and HomeFragment use for getSystemLanguage. */
    public static String getDefaultLanguage() {
        return getSystemLanguage();
    }
}
