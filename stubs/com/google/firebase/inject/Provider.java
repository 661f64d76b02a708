// Stand-in for Firebase's inject Provider (no Firebase services here).
package com.google.firebase.inject;

/** Hands out a value once it is available. */
public interface Provider {
}
