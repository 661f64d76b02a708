/*
 * Shortens stack traces longer than 1024 frames. It runs its trimmers in order until one brings
 * the length to 1024 or less, then falls back to a head-and-tail cut with limit dest.
 */
package app.trace;

public class CompositeTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceTrimmer[] trimmers;
    public final StackTraceCompressor fallback;

    public CompositeTraceTrimmer(int dest, StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallback = new StackTraceCompressor(dest, StackTraceCompressor.HEAD_TAIL);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] dst) {
        final int max = 1024;
        if(dst.length <= max) {
            return dst;
        }
        StackTraceElement[] result = dst;
        final StackTraceTrimmer[] trimmers = this.trimmers;
        final int count = trimmers.length;

        for(int i = 0; i < count; ++i) {
            StackTraceTrimmer trimmer = trimmers[i];
            if(result.length <= max) {
                break;
            }
            result = trimmer.trim(result);
        }

        if(result.length > max) {
            // For example, 3000 frames still at 1500 after the trimmers, with dest 1024, keep the
            // first 512 frames and the last 512.
            result = fallback.trim(result);
        }

        return result;
    }
}
