package revenue;

import android.content.Context;

/**
 * The revenue values kept in the "dd_ad_pref" preferences.
 */
public class RevenuePrefs {
    private static final String PREFS = "dd_ad_pref";

    /** Install time in ms, written once at the first start; 0 when not written yet. */
    public static long getStartTime(Context context) {
        // Reads 0 until the install time is written, so callers must treat 0 as not known yet.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("KEY_INSTALL_TIME", 0L);
    }

    /** Saves the gathered micros that have not been reported yet. */
    public static void saveRevenue(Context context, float micros) {
        // apply() writes to disk in the background, and later reads in this process see the value
        // at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", micros).apply();
    }
}
