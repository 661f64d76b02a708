// Stand-in for Firebase Messaging's executors (runs each task on the calling thread).
package messaging;

import java.util.concurrent.Executor;

public final class MessagingExecutors {
    public static final Executor executor = Runnable::run;

    private MessagingExecutors() {
    }
}
