// Stand-in for a Play Core 1.x asset-pack extraction step handler.
package oblanex;

import java.util.concurrent.Executor;

/** Removes the pack's other versions on the executor. */
public final class VerifyTaskHandler {
    public final AssetPackStorage storage;
    private final Executor executor;

    public VerifyTaskHandler(AssetPackStorage storage, Executor executor) {
        this.storage = storage;
        this.executor = executor;
    }

    public void handle(VerifyTask task) {
        executor.execute(new TaskRunnable(this, task));
    }
}
