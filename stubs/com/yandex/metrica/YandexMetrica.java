// Stand-in for Yandex metrics' YandexMetrica (no metrics service here: activation is kept in memory, nothing is sent).
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    /**
     * The configuration last activated, or null before any activation.
     */
    public static volatile YandexMetricaConfig activeConfig;

    /**
     * The application whose activities are tracked, or null.
     */
    public static volatile Application trackedApplication;

    private YandexMetrica() {
    }

    /**
     * Accepts any key; the key is not checked because there is no service to check it against.
     */
    public static void activate(Context context, YandexMetricaConfig config) {
        activeConfig = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        trackedApplication = application;
    }
}
