// Stand-in for Firebase Remote Config's fetch step (no server here, so a fetch finds nothing new).
package fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import configstore.ConfigContainer;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Given the fetched-values cache: values younger than the interval are used as they are;
 * otherwise the config source is asked, and as there is none it has nothing new, which is
 * recorded as a successful fetch (status -1) at this time.
 */
public final class FetchContinuation implements Continuation<ConfigContainer, Task<ConfigFetchHandler.FetchResponse>> {
    private final ConfigFetchHandler handler;
    private final long minimumFetchIntervalSeconds;

    public FetchContinuation(ConfigFetchHandler handler, long minimumFetchIntervalSeconds) {
        this.handler = handler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<ConfigFetchHandler.FetchResponse> then(Task<ConfigContainer> cachedFetch) {
        Date now = new Date();
        ConfigContainer cached = cachedFetch.isSuccessful() ? cachedFetch.getResult() : null;
        if (cached != null && now.getTime() < cached.fetchTime.getTime() + TimeUnit.SECONDS.toMillis(minimumFetchIntervalSeconds)) {
            return Tasks.forResult(new ConfigFetchHandler.FetchResponse(cached.fetchTime, ConfigFetchHandler.FetchResponse.LOCAL_STORAGE_USED));
        }
        // Unlike the library, backoff throttling is never checked and nothing is sent, so an
        // expired cache always gets no updates.
        ConfigMetadataClient metadata = handler.frcMetadata;
        synchronized (metadata.frcInfoLock) {
            metadata.frcMetadata.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", now.getTime())
                    .apply();
        }
        return Tasks.forResult(new ConfigFetchHandler.FetchResponse(now, ConfigFetchHandler.FetchResponse.BACKEND_HAS_NO_UPDATES));
    }
}
