// Stand-in for Firebase Remote Config's settings.
package remoteconfig;

public class RemoteConfigSettings {
    /** Seconds a fetched set of values stays fresh before the next fetch asks again. */
    public final long minimumFetchInterval;

    /** The second argument carries nothing here. */
    public RemoteConfigSettings(Builder builder, Object unused) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class Builder {
        public long minimumFetchInterval = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }
}
