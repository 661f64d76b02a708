// Stand-in for the Facebook SDK's FeatureManager under its obfuscated name (no app settings server here, so every feature is off).
package com.facebook.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class l_2 {
    public static final l_2 a = new l_2();

    /**
     * Every feature check asked for, in order.
     */
    public static final List<b_2> checkedFeatures = Collections.synchronizedList(new ArrayList<>());

    private l_2() {
    }

    public enum b_2 {
        CrashReport,
        ErrorReport,
        AnrReport
    }

    public interface a_2 {
        void d(boolean enabled);
    }

    /**
     * Records the check and answers at once that the feature is off.
     */
    public static void a(b_2 feature, a_2 callback) {
        checkedFeatures.add(feature);
        callback.d(false);
    }
}
