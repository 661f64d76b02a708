// Stand-in for the Facebook SDK's FeatureManager (no app settings server here, so every feature is off).
package com.facebook.internal;

public final class FeatureManager {
    public static final FeatureManager INSTANCE = new FeatureManager();

    private FeatureManager() {
    }

    public enum Feature {
        CrashShield,
        ThreadCheck
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }

    /**
     * Features are switched on by the app settings the SDK fetches; none can be fetched here.
     */
    public static boolean isEnabled(Feature feature) {
        return false;
    }
}
