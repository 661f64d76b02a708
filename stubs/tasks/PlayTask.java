// Stand-in for Play Core 1.x's own Task (as the review code names it).
package tasks;

import listeners.StateEvent;
import listeners.StateListener;

public class PlayTask extends PendingTask implements StateEvent {
    /** Called at once if the task is already complete, otherwise on the main looper. */
    public final void addListener(StateListener listener) {
        addMainThreadListener(() -> listener.e(this));
    }
}
