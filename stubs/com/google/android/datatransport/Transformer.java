// Stand-in for Firebase datatransport's Transformer (no event transport here).
package com.google.android.datatransport;

/** Turns an event payload into the bytes that are stored for it. */
public interface Transformer {
    Object apply(Object input);
}
