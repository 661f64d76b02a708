package folderlist;

/**
 * A folder of the gallery's folder list: its name, media store bucket, first video and video count.
 */
public class FolderItem {
    public final String name;
    public final String bucketId;
    public final String thumbnailPath;
    /**
     * The count is kept as a string, ready for display; nothing here parses it.
     */
    public final String count;

    public FolderItem(String name, String bucketId, String thumbnailPath, String count) {
        this.name = name;
        this.bucketId = bucketId;
        this.thumbnailPath = thumbnailPath;
        this.count = count;
    }
}
