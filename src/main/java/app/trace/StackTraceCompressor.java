/*
 * Shortens a frame array in one of two ways, chosen by the constructor's second argument.
 * HEAD_TAIL keeps the start and the end. LOOPS collapses directly repeated blocks, and trim also
 * uses it for any unknown mode. Both modes take the first argument as their limit.
 */
package app.trace;

import java.util.HashMap;

public class StackTraceCompressor implements StackTraceTrimmer {
    public static final int HEAD_TAIL = 0;
    public static final int LOOPS = 1;
    public final int mode;
    public final int limit;

    public StackTraceCompressor(int dest, int dstLen) {
        this.mode = dstLen;
        switch(this.mode) {
            case HEAD_TAIL:
            default:
                this.limit = dest;
                break;
            case LOOPS:
                this.limit = dest;
        }

    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] dst) {
        switch(mode) {
            case LOOPS:
            default: {
                int i;
                int maxCount = limit;
                int repeatCount = 1;
                // seen maps each frame, compared by equals and hashCode, to the last index at
                // which it was recorded.
                HashMap seen = new HashMap();
                StackTraceElement[] buffer = new StackTraceElement[dst.length];
                int count = 0;

                for(i = 0; i < dst.length; ++i) {
                    StackTraceElement next = dst[i];
                    Integer previous = (Integer)seen.get(next);
                    // A block repeats when the frames from the earlier index up to i match the
                    // same number of frames starting at i; the bound check keeps that second block
                    // inside the array.
                    if(previous != null && i + (i - previous) <= dst.length) {
                        boolean matches = true;

                        for(int length = 0; length < i - previous; ++length) {
                            if(!dst[previous + length].equals(dst[i + length])) {
                                matches = false;
                                break;
                            }
                        }

                        if(matches) {
                            int loopLength = i - previous;
                            // Keep at most maxCount copies of a repeated block, then skip past it
                            if(repeatCount < maxCount) {
                                System.arraycopy(dst, i, buffer, count, loopLength);
                                count += loopLength;
                                ++repeatCount;
                            }
                            seen.put(next, Integer.valueOf(i));
                            // Adding the block length minus one, plus the loop's increment,
                            // resumes right after the repeat. For A B A B A B with limit 2, the
                            // output is A B A B.
                            i += loopLength - 1;
                            continue;
                        }
                    }

                    seen.put(next, Integer.valueOf(i));
                    buffer[count++] = next;
                    // Any frame that is not a repeat resets repeatCount, so a later repeat can
                    // again keep up to limit copies.
                    repeatCount = 1;
                }

                StackTraceElement[] result = new StackTraceElement[count];
                System.arraycopy(buffer, 0, result, 0, count);
                // The original array is returned when nothing was removed.
                return result.length < dst.length?result:dst;
            }
            case HEAD_TAIL: {
                if(dst.length > limit) {
                    // With limit 5 and 10 frames, the tail is 2 and the head is 3, keeping frames
                    // 0 to 2 and 8 to 9; an odd limit gives the extra frame to the head.
                    int tailLength = limit / 2;
                    int headLength = limit - tailLength;
                    StackTraceElement[] result = new StackTraceElement[limit];
                    System.arraycopy(dst, 0, result, 0, headLength);
                    int tailStart = dst.length - tailLength;
                    System.arraycopy(dst, tailStart, result, headLength, tailLength);
                    return result;
                }
                return dst;
            }
        }
    }
}
