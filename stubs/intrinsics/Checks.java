// Stand-in for Kotlin's Intrinsics, under an invented name.
package intrinsics;

public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }
}
