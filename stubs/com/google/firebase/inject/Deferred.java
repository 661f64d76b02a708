// Stand-in for Firebase's inject Deferred (no Firebase services here).
package com.google.firebase.inject;

/** A value that may become available later. */
public interface Deferred {
    /** Told when the value's provider becomes available. */
    interface Handler {
        void handle(Provider provider);
    }
}
