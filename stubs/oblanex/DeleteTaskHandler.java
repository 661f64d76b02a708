// Stand-in for a Play Core 1.x asset-pack extraction step handler.
package oblanex;

import java.util.concurrent.Executor;

/** Removes the pack's other versions on the executor. */
public final class DeleteTaskHandler {
    public final AssetPackStorage storage;
    private final Executor executor;

    public DeleteTaskHandler(AssetPackStorage storage, Executor executor) {
        this.storage = storage;
        this.executor = executor;
    }

    public void handle(DeleteTask task) {
        executor.execute(new TaskRunnable(this, task));
    }
}
