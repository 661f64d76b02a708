// Stand-in for Play Core 1.x's asset module service client (no Play Store service here).
package oblanex;

import java.util.HashMap;

import internal.Logger;
import tasks.PendingTask;

public final class AssetModuleService {
    private static final Logger log = new Logger("AssetModuleService");

    public void notifyStateChanged() {
        log.info("notifyStateChanged: no asset module service");
    }

    public void reportFailure(int sessionId) {
        log.info("reportFailure(%d): no asset module service", sessionId);
    }

    /** Fails: there is no service to report the installed packs to. */
    public PendingTask updateInstalledPacks(HashMap packs) {
        PendingTask task = new PendingTask();
        task.setException(new ExtractionException("The asset module service is not available"));
        return task;
    }
}
