// Stand-in for firebase-common's LibraryVersionComponent (no Firebase services here).
package versions;

public interface VersionComponent {
    /** Reads a version value from a context. */
    interface VersionExtractor {
        String extract(Object context);
    }
}
