// Stand-in for the Facebook SDK's Utility (no data processing options are ever set here).
package com.facebook.internal;

public final class Utility {
    private Utility() {
    }

    /**
     * Processing is restricted only by data processing options the app sets; it sets none.
     */
    public static boolean isDataProcessingRestricted() {
        return false;
    }
}
