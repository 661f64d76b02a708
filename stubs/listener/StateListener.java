// Stand-in for Play Core 1.x's InstallStateUpdatedListener.
package listener;

public interface StateListener {
    /** Receives an InstallState. */
    void onStateUpdate(Object state);
}
