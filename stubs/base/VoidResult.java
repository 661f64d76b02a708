// Stand-in for Kotlin's Unit, under an invented name (only the type is used; like java.lang.Void it has no instance).
package base;

public final class VoidResult {
    private VoidResult() {
    }
}
