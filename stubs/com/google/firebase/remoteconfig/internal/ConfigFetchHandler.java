// Stand-in for Firebase Remote Config's fetch handler (no server here, so a fetch finds nothing new).
package com.google.firebase.remoteconfig.internal;

import configstore.ConfigCache;

import java.util.Date;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    /** Default seconds before fetched values count as stale: 12 hours. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;
    /** Minutes to wait after each further throttled fetch in a row. */
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    /** Runs the fetch steps. */
    public final Executor executor;
    /** The cache of fetched values. */
    public final ConfigCache fetchedConfigsCache;
    /** Settings and fetch status. */
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(Executor executor, ConfigCache fetchedConfigsCache, ConfigMetadataClient frcMetadata) {
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.frcMetadata = frcMetadata;
    }

    /** What a fetch did. */
    public static final class FetchResponse {
        /** Fresh fetched values were at hand, so nobody was asked. */
        public static final int LOCAL_STORAGE_USED = 1;
        /** The config source was asked and had nothing new. */
        public static final int BACKEND_HAS_NO_UPDATES = 2;

        public final Date fetchTime;
        public final int status;

        public FetchResponse(Date fetchTime, int status) {
            this.fetchTime = fetchTime;
            this.status = status;
        }
    }
}
