// Stand-in for Play Core 1.x's internal failure-listener holder of its Task.
package tasks;

import java.util.concurrent.Executor;

public final class FailureDispatcher implements PendingTask.Dispatcher {
    public final Object lock = new Object();
    public FailureListener listener;
    private final Executor executor;

    public FailureDispatcher(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void dispatch(PendingTask task) {
        if (task.isSuccessful()) {
            return;
        }
        executor.execute(() -> {
            synchronized (lock) {
                if (listener != null) {
                    Exception error;
                    synchronized (task.lock) {
                        error = task.exception;
                    }
                    listener.onFailure(error);
                }
            }
        });
    }
}
