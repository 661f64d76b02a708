// Stand-in for Play Core 1.x's own Task implementation (not the gms Task): a small working task.
package tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Completes once, with a result or an exception. Listeners wait in {@link #listeners} and are
 * handed the task by {@link #notifyListeners()} once it is complete.
 */
public class PendingTask {
    /** Takes a completed task to its listener. */
    public interface Dispatcher {
        void dispatch(PendingTask task);
    }

    public final Object lock = new Object();
    public final ArrayDeque<Dispatcher> listeners = new ArrayDeque<>();
    public Exception exception;
    private Object result;
    private boolean complete;

    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public final Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // Plain RuntimeException here; Play Core throws its RuntimeExecutionException.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public final void setResult(Object value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            result = value;
            complete = true;
        }
        notifyListeners();
    }

    public final void setException(Exception error) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            exception = error;
            complete = true;
        }
        notifyListeners();
    }

    /** The listener is called through the executor when the task succeeds. */
    public final void addListener(Executor executor, SuccessListener listener) {
        synchronized (lock) {
            listeners.add(new SuccessDispatcher(executor, listener));
        }
        notifyListeners();
    }

    /** Hands the task to every waiting listener, if it is complete; otherwise does nothing. */
    public final void notifyListeners() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        while (true) {
            Dispatcher dispatcher;
            synchronized (lock) {
                dispatcher = listeners.poll();
            }
            if (dispatcher == null) {
                return;
            }
            dispatcher.dispatch(this);
        }
    }

    /**
     * For listeners added without an executor: called at once if the task is already complete,
     * otherwise on the main looper when it completes.
     */
    final void addMainThreadListener(Runnable call) {
        // Runs at once on the calling thread if complete; Play Core always posts it to the main
        // thread.
        if (isComplete()) {
            call.run();
            return;
        }
        synchronized (lock) {
            listeners.add(task -> MainThreadExecutor.INSTANCE.execute(call));
        }
        notifyListeners();
    }
}
