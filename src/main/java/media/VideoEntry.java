package media;

/**
 * A video row of the gallery lists; source is the file path the screens open.
 */
public class VideoEntry {
    public final String source;
    public final MediaItem item;

    /**
     * source is read once from the item's path and is null when the path is.
     */
    public VideoEntry(MediaItem item) {
        this.item = item;
        this.source = item.getPath();
    }
}
