// Stand-in for Play Core 1.x's runner of asset-pack session tasks.
package oblanex;

import android.os.Bundle;

import java.util.HashMap;
import java.util.concurrent.Callable;

/** Runs session tasks one at a time over the known sessions (session id to its last bundle). */
public final class TaskExecutor {
    final HashMap<Integer, Bundle> sessions = new HashMap<>();

    public synchronized <T> T execute(Callable<T> task) {
        try {
            return task.call();
        } catch (ExtractionException e) {
            throw e;
        } catch (Exception e) {
            throw new ExtractionException("Error while running a session task", e);
        }
    }
}
