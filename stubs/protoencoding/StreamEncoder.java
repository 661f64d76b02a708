// Stand-in for Firebase encoders' ProtobufEncoder (no events are sent here, so a plain encoding does).
package protoencoding;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Writes byte arrays as they are and every other value as its UTF-8 text. */
public final class StreamEncoder {
    /**
     * Plain text, unlike ProtobufEncoder's protobuf bytes.
     */
    public void encode(Object value, OutputStream out) throws IOException {
        if (value instanceof byte[]) {
            out.write((byte[]) value);
        } else {
            out.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
        }
    }
}
