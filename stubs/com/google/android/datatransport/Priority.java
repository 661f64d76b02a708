// Stand-in for Firebase datatransport's Priority (no event transport here).
package com.google.android.datatransport;

/** Declared in the order of the stored values 0, 1 and 2. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
