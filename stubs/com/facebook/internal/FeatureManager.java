// Stand-in for the Facebook SDK's FeatureManager (no app settings server here, so every feature is off).
package com.facebook.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FeatureManager {
    public static final FeatureManager INSTANCE = new FeatureManager();

    /**
     * Every feature check asked for, in order.
     */
    public static final List<Feature> checkedFeatures = Collections.synchronizedList(new ArrayList<>());

    private FeatureManager() {
    }

    /**
     * The SDK defines many more features; this stub has only these five.
     */
    public enum Feature {
        CrashShield,
        ThreadCheck,
        CrashReport,
        ErrorReport,
        AnrReport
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

    /**
     * Records the check and answers at once that the feature is off.
     */
    public static void checkFeature(Feature feature, Callback callback) {
        checkedFeatures.add(feature);
        callback.onCompleted(false);
    }
}
