// Stand-in for firebase-common's LibraryVersionComponent, under the second name the code uses (no Firebase services here).
package platform;

public interface VersionComponent {
    /** Reads a version value from a context. */
    interface Extractor {
        String c(Object context);
    }
}
