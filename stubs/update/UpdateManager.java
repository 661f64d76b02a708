// Stand-in for Play Core 1.x's AppUpdateManager (as MainActivity names it; app.update.AppUpdateManager).
package update;

import app.update.AppUpdateManager;

import tasks.TaskResult;

public interface UpdateManager extends AppUpdateManager {
    /** Completes with an UpdateInfo. */
    default TaskResult getUpdateInfo() {
        return requestAppUpdateInfo();
    }
}
