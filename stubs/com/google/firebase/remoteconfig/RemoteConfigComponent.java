// Stand-in for Firebase Remote Config's component (holds the default remote config instance).
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import remoteconfig.RemoteConfig;

public class RemoteConfigComponent {
    private final Context context;
    private RemoteConfig defaultConfig;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    /** The one remote config of the app, made on first use with its own worker thread. */
    public synchronized RemoteConfig getDefault() {
        if (defaultConfig == null) {
            ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "remote-config");
                thread.setDaemon(true);
                return thread;
            });
            defaultConfig = new RemoteConfig(context, worker);
        }
        return defaultConfig;
    }
}
