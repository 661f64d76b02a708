/*
 * Glide helpers that pass one image source to a list of ImageHeaderParser objects in order. They
 * return the first orientation other than -1, or the first type other than UNKNOWN. Every parser
 * starts reading from the same point: a stream is marked once and reset after each attempt, and a
 * buffer is rewound after each attempt. A null source, or a list in which no parser knows the
 * answer, gives -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Asks each {@link ImageHeaderParser} in turn for an image's orientation or type, returning the first known result.
 */
public final class d_2 {

    public static int a(@NonNull List<ImageHeaderParser> parsers,
            @Nullable InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // A stream that cannot mark is wrapped in a buffered stream that draws its arrays from the
        // pool, so that mark and reset work.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Mark so that every parser can start reading from the same position.
        is.mark(5242880);
        // Under the InputStream.mark contract, reset is only assured if a parser reads no more
        // than 5242880 bytes past the mark.
        int parserCount = parsers.size();
        for (int i = 0; i < parserCount; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                // A result of -1 means this parser could not tell, so the loop moves on to the
                // next parser.
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // The reset sits in finally, so it runs after a return or an exception as well as
                // before the next parser.
                is.reset();
            }
        }
        return -1;
    }

    public static @NonNull ImageHeaderParser.ImageType b(@NonNull List<ImageHeaderParser> parsers,
            @Nullable InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Mark so that every parser can start reading from the same position.
        is.mark(5242880);
        int parserCount = parsers.size();
        for (int i = 0; i < parserCount; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                // UNKNOWN means this parser could not tell, so the next parser gets the same start
                // position.
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static @NonNull ImageHeaderParser.ImageType c(@NonNull List<ImageHeaderParser> parsers,
            @Nullable ByteBuffer buffer) throws IOException {
        // Buffers need no wrapping, because rewinding restores the read position without a mark.
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int parserCount = parsers.size();
        for (int i = 0; i < parserCount; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // rewind sets the position back to 0, not to where the buffer stood on entry, and
                // it runs even when a parser throws.
                buffer.rewind();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
