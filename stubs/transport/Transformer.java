// Stand-in for Firebase datatransport's Transformer (no event transport here).
package transport;

/** Turns an event payload into the bytes that are stored for it. */
public interface Transformer {
    Object apply(Object input);
}
