// Stand-in for Firebase Crashlytics' report value for one attached file (no crash reporting here).
package reportmodel;

public final class FilePayload {
    public final String filename;
    public final byte[] contents;

    /** The last argument is unused; callers pass null. */
    public FilePayload(String filename, byte[] contents, Object unused) {
        this.filename = filename;
        this.contents = contents;
    }
}
