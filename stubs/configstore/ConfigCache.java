// Stand-in for Firebase Remote Config's config cache (a container kept in memory and in its storage file).
package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;

import java.io.IOException;
import java.util.concurrent.Executor;

/** Lock on this object when touching cachedTask. */
public final class ConfigCache {
    /** The current container (null result when there is none); null until first read. */
    public Task<ConfigContainer> cachedTask;
    public final ConfigStorage storage;
    private final Executor executor;

    public ConfigCache(Executor executor, ConfigStorage storage) {
        this.executor = executor;
        this.storage = storage;
    }

    /** The current container, read from storage on first use. */
    public synchronized Task<ConfigContainer> b() {
        if (cachedTask == null || (cachedTask.isComplete() && !cachedTask.isSuccessful())) {
            // Firebase reads on its executor; this read blocks the caller.
            cachedTask = Tasks.forResult(storage.read());
        }
        return cachedTask;
    }

    /** Makes the container current at once; the task completes once it is written to storage. */
    public Task<ConfigContainer> put(ConfigContainer container) {
        synchronized (this) {
            // Firebase updates this only after the write succeeds.
            cachedTask = Tasks.forResult(container);
        }
        TaskCompletionSource<ConfigContainer> written = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                storage.write(container);
                written.setResult(container);
            } catch (IOException | JSONException e) {
                written.setException(e);
            }
        });
        return written.getTask();
    }
}
