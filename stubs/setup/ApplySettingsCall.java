// Stand-in for Firebase Remote Config's settings step (stores the settings with the fetch metadata).
package setup;

import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;

/**
 * Stores only the minimum fetch interval; Firebase Remote Config also stores the fetch timeout.
 */
public final class ApplySettingsCall implements Callable<Void> {
    private final RemoteConfig remoteConfig;
    private final RemoteConfigSettings settings;

    public ApplySettingsCall(RemoteConfig remoteConfig, RemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        ConfigMetadataClient metadata = remoteConfig.fetchHandler.frcMetadata;
        synchronized (metadata.frcInfoLock) {
            metadata.frcMetadata.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).apply();
        }
        return null;
    }
}
