// Stand-in for Firebase Remote Config (no server here: values are the defaults unless something was activated).
package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import config.ConfigManager;

import configstore.ConfigCache;
import configstore.ConfigContainer;
import configstore.ConfigStorage;

import conversion.ConversionException;

import org.json.JSONException;

import java.util.concurrent.Executor;

public class RemoteConfig extends ConfigManager {
    public final Context context;
    /** Runs the config work off the caller's thread, one step at a time. */
    public final Executor executor;
    /** The default values. */
    public final ConfigCache defaultsStore;
    /** The activated values. */
    private final ConfigCache activatedStore;
    public final ConfigFetchHandler fetchHandler;

    public RemoteConfig(Context context, Executor executor) {
        super(new ConfigCache(executor, new ConfigStorage(context, "remote_config_fetched.json")));
        this.context = context;
        this.executor = executor;
        this.defaultsStore = new ConfigCache(executor, new ConfigStorage(context, "remote_config_defaults.json"));
        this.activatedStore = new ConfigCache(executor, new ConfigStorage(context, "remote_config_activated.json"));
        ConfigMetadataClient metadata = new ConfigMetadataClient(context.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE));
        this.fetchHandler = new ConfigFetchHandler(executor, activeCache, metadata);
    }

    /**
     * Makes the fetched values the active ones. Completes with true when there were fetched values
     * to activate, false when there were none.
     */
    public Task<Boolean> activate() {
        return activeCache.b().continueWithTask(executor, fetchedTask -> {
            ConfigContainer fetched = fetchedTask.isSuccessful() ? fetchedTask.getResult() : null;
            // Unlike Firebase, which also gives false when the fetched set is no newer than the
            // activated one, any fetched set is activated here.
            if (fetched == null) {
                return Tasks.forResult(false);
            }
            return activatedStore.put(fetched).continueWith(executor, putTask -> {
                if (!putTask.isSuccessful()) {
                    return false;
                }
                synchronized (activeCache) {
                    activeCache.cachedTask = Tasks.forResult(null);
                }
                ConfigStorage storage = activeCache.storage;
                synchronized (storage) {
                    storage.context.deleteFile(storage.fileName);
                }
                if (listener != null) {
                    try {
                        listener.onUpdate(toMaps(fetched.entries));
                    } catch (JSONException | ConversionException e) {
                        // experiments that cannot be converted are not passed on
                    }
                }
                return true;
            });
        });
    }

    /** The active value for the key, else its default, else an empty string. */
    public String getString(String key) {
        String value = valueIn(activatedStore, key);
        if (value == null) {
            value = valueIn(defaultsStore, key);
        }
        return value != null ? value : "";
    }

    private static String valueIn(ConfigCache cache, String key) {
        Task<ConfigContainer> current = cache.b();
        if (!current.isSuccessful() || current.getResult() == null) {
            return null;
        }
        return current.getResult().configs.optString(key, null);
    }
}
