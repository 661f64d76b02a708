// Stand-in for Firebase Crashlytics' report value mapping a native library to its build id (no crash reporting here).
package report;

public final class BuildIdEntry {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    /** The last argument is unused; callers pass null. */
    public BuildIdEntry(String arch, String libraryName, String buildId, Object unused) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
