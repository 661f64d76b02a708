// Stand-in for kotlinx.coroutines' CompletedExceptionally, under an invented name.
package jobs;

public class FailedState {
    public final Throwable cause;

    /**
     * Whether the failure was handled is not tracked here; the mask only says which arguments the
     * caller left at their defaults.
     */
    public FailedState(Throwable cause, boolean handled, int mask) {
        this.cause = cause;
    }
}
