package language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language chosen on the language screen (prefs "language_change", key "check_language").
 */
public class LanguageHelper {
    /** How the language screen was opened: 10 = first run from the splash (back exits the app). */
    public static int startState;

    public static void applyLanguage(String code, Context context) {
        // A null or empty code leaves the current locale untouched.
        if (code == null || code.isEmpty()) {
            return;
        }
        // Setting the default changes the locale for the whole process, not only for this
        // context's resources.
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
