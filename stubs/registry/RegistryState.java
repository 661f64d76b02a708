// Stand-in for Firebase components' OptionalProvider static state, under the second name the code uses (no Firebase services here).
package registry;

public final class RegistryState {
    /** Callers read it where the library only made sure the class was loaded; it carries no meaning. */
    public static final int value = 0;

    private RegistryState() {
    }
}
