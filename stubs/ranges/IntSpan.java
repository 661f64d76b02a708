// Stand-in for Kotlin's IntRange, under an invented name.
package ranges;

public final class IntSpan {
    /**
     * A range with no values.
     */
    public static final IntSpan EMPTY = new IntSpan(1, 0);

    /**
     * The range companion the code reads before EMPTY; it is that same empty range.
     */
    public static final IntSpan SHARED = EMPTY;

    private final int first;
    private final int last;

    /**
     * Both ends are included.
     */
    public IntSpan(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public boolean contains(int value) {
        return first <= value && value <= last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
