// Stand-in for firebase-common's FirebaseApp (the default app, holding its components).
package appcore;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class AppInstance {
    private static AppInstance defaultInstance;

    public final ComponentRuntime components;

    private AppInstance(Context context) {
        this.components = new ComponentRuntime();
        components.add(RemoteConfigComponent.class, new RemoteConfigComponent(context));
    }

    /**
     * The default app, made on first use with the application context. (The library makes it
     * from a content provider its manifest adds; here the running application is asked for.)
     */
    public static synchronized AppInstance getDefault() {
        if (defaultInstance == null) {
            Context application = currentApplication();
            if (application == null) {
                throw new IllegalStateException("No application is running in this process");
            }
            defaultInstance = new AppInstance(application);
        }
        return defaultInstance;
    }

    /** Checks the app is still usable; this app is never deleted, so it always is. */
    public void ensureActive() {
    }

    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The app's components by type. */
    public static final class ComponentRuntime {
        private final Map<Class<?>, Object> byType = new HashMap<>();

        synchronized <T> void add(Class<T> type, T component) {
            byType.put(type, component);
        }

        /** The component of that type, or null when the app has none. */
        public synchronized <T> T get(Class<T> type) {
            return type.cast(byType.get(type));
        }
    }
}
