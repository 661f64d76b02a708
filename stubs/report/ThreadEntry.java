// Stand-in for Firebase Crashlytics' report value for one thread (no crash reporting here).
package report;

public final class ThreadEntry {
    public final String name;
    public final int importance;
    public final ReportList frames;

    /** The last argument is unused; callers pass null. */
    public ThreadEntry(String name, Integer importance, ReportList frames, Object unused) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
