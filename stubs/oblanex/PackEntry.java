// Stand-in for Play Core 1.x's parsed record header of a pack archive (zip).
package oblanex;

public final class PackEntry {
    private final byte[] header;
    private final String name;
    private final long size;
    private final boolean localFile;
    private final boolean trailer;

    public PackEntry(byte[] header, String name, long size, boolean localFile, boolean trailer) {
        this.header = header;
        this.name = name;
        this.size = size;
        this.localFile = localFile;
        this.trailer = trailer;
    }

    /** The record's header bytes, as read. */
    public byte[] getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    /** Bytes of data after the header. */
    public long getSize() {
        return size;
    }

    public boolean isLocalFile() {
        return localFile;
    }

    public boolean isDirectory() {
        return name.endsWith("/");
    }

    /** The central directory: it and everything after it end the archive. */
    public boolean isTrailer() {
        return trailer;
    }
}
