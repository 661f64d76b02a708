// Stand-in for Firebase Remote Config's fetch handler (no server here, so a fetch finds nothing new).
package com.google.firebase.remoteconfig.internal;

import configstore.ConfigCache;

import java.util.Date;
import java.util.concurrent.Executor;

public class a_2 {
    /** Default seconds before fetched values count as stale: 12 hours. */
    public static final long j = 12 * 60 * 60;
    /** Minutes to wait after each further throttled fetch in a row. */
    public static final int[] k = {2, 4, 8, 16, 32, 64, 128, 256};

    /** Runs the fetch steps. */
    public final Executor c;
    /** The cache of fetched values. */
    public final ConfigCache f;
    /** Settings and fetch status. */
    public final b_2 h;

    public a_2(Executor c, ConfigCache f, b_2 h) {
        this.c = c;
        this.f = f;
        this.h = h;
    }

    /** What a fetch did. */
    public static final class a_3 {
        /** Fresh fetched values were at hand, so nobody was asked. */
        public static final int LOCAL_STORAGE_USED = 1;
        /** The config source was asked and had nothing new. */
        public static final int BACKEND_HAS_NO_UPDATES = 2;

        public final Date fetchTime;
        public final int status;

        public a_3(Date fetchTime, int status) {
            this.fetchTime = fetchTime;
            this.status = status;
        }
    }
}
