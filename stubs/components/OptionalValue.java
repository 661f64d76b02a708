// Stand-in for Firebase components' OptionalProvider static state (no Firebase services here).
package components;

public final class OptionalValue {
    /** Callers read it where the library only made sure the class was loaded; it carries no meaning. */
    public static final int state = 0;

    private OptionalValue() {
    }
}
