// Stand-in for Firebase Crashlytics' report value for a loaded binary image (no crash reporting here).
package report;

public final class BinaryImageEntry {
    public final long baseAddress;
    public final long size;
    public final String name;
    /** May be null. */
    public final String uuid;

    /** The last argument is unused; callers pass null. */
    public BinaryImageEntry(Long baseAddress, Long size, String name, String uuid, Object unused) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
