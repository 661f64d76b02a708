// Stand-in for kotlinx.coroutines' system property helpers holder, under an invented name (the code only reads a value to load the class).
package system;

public final class SystemProps {
    public static int LOADED;

    private SystemProps() {
    }
}
