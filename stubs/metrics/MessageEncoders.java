// Stand-in for Firebase Messaging's generated encoder holder (no events are sent here).
package metrics;

import protoencoding.StreamEncoder;

public final class MessageEncoders {
    /** Encodes messaging events to bytes. */
    public static final StreamEncoder ENCODER = new StreamEncoder();

    private MessageEncoders() {
    }
}
