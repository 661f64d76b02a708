// Stand-in for the Facebook SDK's ViewIndexingTrigger under its obfuscated name.
package com.facebook.internal;

public final class v_2 {
    private v_2() {
    }

    /**
     * Told when the trigger fires.
     */
    public interface b_2 {
        void activateAppEvents();
    }
}
