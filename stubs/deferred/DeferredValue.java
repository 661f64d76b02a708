// Stand-in for Firebase's inject Deferred, under the second name the code uses (no Firebase services here).
package deferred;

/** A value that may become available later. */
public interface DeferredValue {
    /** Told when the value's provider becomes available. */
    interface Handler {
        void handle(ValueProvider provider);
    }
}
