// Stand-in for Play Core 1.x's internal complete-listener holder of its Task.
package tasks;

import java.util.concurrent.Executor;

public final class CompletionDispatcher implements PendingTask.Dispatcher {
    public final Object lock = new Object();
    public CompletionListener listener;
    private final Executor executor;

    public CompletionDispatcher(Executor executor, CompletionListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void dispatch(PendingTask task) {
        executor.execute(() -> {
            synchronized (lock) {
                if (listener != null) {
                    listener.onTaskComplete(task);
                }
            }
        });
    }
}
