/*
 * The single operation the trace trimmers share: given a frame array, return the array to use
 * instead.
 */
package app.trace;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] src);
}
