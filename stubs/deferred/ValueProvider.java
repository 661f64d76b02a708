// Stand-in for Firebase's inject Provider, under the second name the code uses (no Firebase services here).
package deferred;

/** Hands out a value once it is available. */
public interface ValueProvider {
}
