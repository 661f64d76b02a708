// Stand-in for Firebase datatransport's Encoding (no event transport here).
package com.google.android.datatransport;

/** Names the format stored events are written in. */
public class Encoding {
    public final String name;

    public Encoding(String name) {
        // Accepts a null name, unlike datatransport's Encoding.of, which throws.
        this.name = name;
    }
}
