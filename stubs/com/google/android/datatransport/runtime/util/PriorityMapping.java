// Stand-in for Firebase datatransport's PriorityMapping (no event transport here).
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

/** Turns the priority value stored with a transport context back into a Priority. */
public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static Priority valueOf(int value) {
        Priority[] priorities = Priority.values();
        if (value < 0 || value >= priorities.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priorities[value];
    }
}
