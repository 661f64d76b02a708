/*
 * Holds a fixed, shared table of three attribute resource ids.
 */
package app.converter.listeners;

public final class AttributeIds {
    public static final int[] attributeIds = new int[]{
            2130969161,
            2130969164,
            2130969166
    };
}
