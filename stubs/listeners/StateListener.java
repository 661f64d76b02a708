// Stand-in for Play Core 1.x's OnCompleteListener (under its obfuscated method name).
package listeners;

public interface StateListener {
    void e(StateEvent event);
}
