// Stand-in for Play Core 1.x's internal success-listener holder of its Task.
package tasks;

import java.util.concurrent.Executor;

public final class SuccessDispatcher implements PendingTask.Dispatcher {
    public final Object lock = new Object();
    public SuccessListener listener;
    private final Executor executor;

    public SuccessDispatcher(Executor executor, SuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void dispatch(PendingTask task) {
        if (!task.isSuccessful()) {
            return;
        }
        executor.execute(() -> {
            synchronized (lock) {
                if (listener != null) {
                    listener.onSuccess(task.getResult());
                }
            }
        });
    }
}
