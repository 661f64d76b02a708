// Stand-in for Play Core 1.x's receiver of the non-file parts of a pack archive.
package oblanex;

import java.io.IOException;

public interface PackDataSink {
    void writeMetadata(byte[] data, int offset, int length) throws IOException;

    void beginFile(byte[] header) throws IOException;

    void writeAt(long position, byte[] data, int offset, int length) throws IOException;
}
