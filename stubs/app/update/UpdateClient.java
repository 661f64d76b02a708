// Stand-in for Play Core 1.x's client of the Play Store app-update service (no Play Store here).
package app.update;

import android.content.Context;
import android.content.pm.PackageManager;

import tasks.UpdateTask;
import update.UpdateInfo;

public final class UpdateClient {
    private final Context context;

    public UpdateClient(Context context) {
        this.context = context;
    }

    /**
     * With no Play Store to offer a newer version, the info says no update is available (1), with
     * install status unknown (0).
     */
    public UpdateTask requestUpdateInfo(String packageName) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays 0
        }
        // Play Core fails this task when there is no Play Store; this stub always succeeds.
        UpdateTask task = new UpdateTask();
        task.setResult(new UpdateInfo(packageName, versionCode, 1, 0));
        return task;
    }

    /** No update is downloaded, so there is nothing to install: completes at once. */
    public UpdateTask completeUpdate(String packageName) {
        UpdateTask task = new UpdateTask();
        task.setResult(null);
        return task;
    }
}
