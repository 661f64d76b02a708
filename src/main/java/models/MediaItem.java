package models;

/**
 * A song from the device's audio library, as the music pickers list it.
 */
public class MediaItem {
    /**
     * Unlike media.MediaItem, this holds audio rows, not video rows.
     */
    public String name;
    public String path;
}
