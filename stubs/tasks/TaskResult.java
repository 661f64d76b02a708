// Stand-in for Play Core 1.x's own Task (as MainActivity names it).
package tasks;

import java.util.concurrent.Executor;

public class TaskResult extends PlayTask {
    /** Called at once if the task is already complete, otherwise on the main looper. */
    public final void addOnCompleteListener(PlayTaskListener listener) {
        addMainThreadListener(() -> listener.onTaskComplete(this));
    }

    public final void addOnSuccessListener(Executor executor, playtasks.SuccessListener listener) {
        addListener(executor, listener);
    }
}
