// Stand-in for Play Core 1.x's reader of zip record headers from a stream of chunks.
package oblanex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Collects one zip record header (local file, data descriptor, central directory or end of
 * central directory) from the chunks given to read().
 */
public final class EntryHeaderReader {
    private static final int LOCAL_FILE = 0x04034b50;
    private static final int DATA_DESCRIPTOR = 0x08074b50;
    private static final int CENTRAL_DIRECTORY = 0x02014b50;
    private static final int END_OF_CENTRAL_DIRECTORY = 0x06054b50;

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private byte[] header;

    /** Bytes of b used to finish the header, or -1 when all were taken and more are needed. */
    public int read(byte[] b, int offset, int count) throws IOException {
        int used = 0;
        int target;
        while ((target = target(pending.toByteArray())) != pending.size()) {
            if (used == count) {
                return -1;
            }
            int n = Math.min(target - pending.size(), count - used);
            pending.write(b, offset + used, n);
            used += n;
        }
        header = pending.toByteArray();
        pending.reset();
        return used;
    }

    /** The header completed by the last read(). */
    public PackEntry buildEntry() {
        int signature = u32(header, 0);
        if (signature == LOCAL_FILE) {
            String name = new String(header, 30, u16(header, 26), StandardCharsets.UTF_8);
            return new PackEntry(header, name, u32(header, 18) & 0xffffffffL, true, false);
        }
        // The central directory (or, with no entries, its end record) starts the trailer.
        boolean trailer = signature == CENTRAL_DIRECTORY || signature == END_OF_CENTRAL_DIRECTORY;
        return new PackEntry(header, "", 0, false, trailer);
    }

    /** How many bytes the header needs, judged from what has been read so far. */
    private static int target(byte[] read) throws IOException {
        if (read.length < 4) {
            return 4;
        }
        int fixed;
        switch (u32(read, 0)) {
            case LOCAL_FILE:
                fixed = 30;
                break;
            case CENTRAL_DIRECTORY:
                fixed = 46;
                break;
            case END_OF_CENTRAL_DIRECTORY:
                fixed = 22;
                break;
            case DATA_DESCRIPTOR:
                fixed = 16;
                break;
            default:
                throw new IOException("Unknown zip record signature: " + Integer.toHexString(u32(read, 0)));
        }
        if (read.length < fixed) {
            return fixed;
        }
        switch (u32(read, 0)) {
            case LOCAL_FILE:
                return fixed + u16(read, 26) + u16(read, 28);
            case CENTRAL_DIRECTORY:
                return fixed + u16(read, 28) + u16(read, 30) + u16(read, 32);
            case END_OF_CENTRAL_DIRECTORY:
                return fixed + u16(read, 20);
            default:
                return fixed;
        }
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    private static int u32(byte[] b, int at) {
        return u16(b, at) | u16(b, at + 2) << 16;
    }
}
