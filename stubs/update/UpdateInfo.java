// Stand-in for Play Core 1.x's AppUpdateInfo (as ActionDispatcher names it; app.update.AppUpdateInfo).
package update;

import android.app.PendingIntent;

import app.update.AppUpdateInfo;
import app.update.AppUpdateOptions;

public final class UpdateInfo extends AppUpdateInfo {
    /** 1: no update available, 2: an update is available. */
    public final int availability;
    /** 0: unknown, 11: downloaded, 4: installed. */
    public final int installStatus;

    /** An update info without update-flow intents. */
    public UpdateInfo(String packageName, int versionCode, int availability, int installStatus) {
        super(packageName, versionCode, availability, installStatus, null, 0, 0L, 0L, 0L, 0L,
                null, null, null, null);
        this.availability = availability;
        this.installStatus = installStatus;
    }

    public PendingIntent getIntent(AppUpdateOptions options) {
        return getPendingIntent(options);
    }
}
