/*
 * Application base that, on start, creates the AdPreferences held in adManager. It writes
 * KEY_INSTALL_TIME to dd_ad_pref when RevenuePrefs reports a start time of 0, then loads the saved
 * revenue total into RevenueState.pendingMicros, using 0.0 when nothing is saved.
 */
package app.ads4;

import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import adpreferences.AdPreferences;
import revenue.RevenuePrefs;
import revenue.RevenueState;

import java.util.ArrayList;

public abstract class BaseApplication extends MultiDexApplication {
    public AdPreferences adManager;

    @Override
    public void onCreate() {
        super.onCreate();
        new ArrayList<>();
        adManager = new AdPreferences(this);
        if (RevenuePrefs.getStartTime(this) == 0) {
            SharedPreferences.Editor edit = getSharedPreferences("dd_ad_pref", MODE_PRIVATE).edit();
            edit.putLong("KEY_INSTALL_TIME", System.currentTimeMillis());
            edit.apply();
        }
        RevenueState.pendingMicros = getSharedPreferences("dd_ad_pref", MODE_PRIVATE).getFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", 0.0f);
    }
}
