package media;

/**
 * One video row of the device's media store, as the gallery reads it.
 */
public class MediaItem {
    private final long id;
    private final String path;
    private final String name;
    private final long duration;

    /**
     * MediaQuery passes 0 for a missing id or duration column, and null for a missing path or name
     * column.
     */
    public MediaItem(long id, String path, String name, long duration) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.duration = duration;
    }

    /** The media store id; rows the gallery shows have an id above 0. */
    public long getId() {
        return id;
    }

    /** The file's absolute path, or null when the row has none. */
    public String getPath() {
        return path;
    }

    /** The display name, e.g. "clip.mp4". */
    public String getName() {
        return name;
    }

    /** Length in milliseconds, 0 when unknown. */
    public long getDuration() {
        return duration;
    }
}
