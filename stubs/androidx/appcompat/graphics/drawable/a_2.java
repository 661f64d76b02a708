// Stand-in for an R8 outline helper (linear interpolation) placed in this package by the shrinker.
package androidx.appcompat.graphics.drawable;

public final class a_2 {
    private a_2() {
    }

    /**
     * start + fraction * (end - start), written as (end - start) * fraction + base with base = start.
     */
    public static float a(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
