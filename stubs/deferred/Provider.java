// Stand-in for Firebase's inject Provider (no Firebase services here).
package deferred;

/** Hands out a value once it is available. */
public interface Provider {
}
