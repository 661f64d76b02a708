/*
 * Holds the task queue and one handler per extraction task type, which the extractor loop in
 * TaskRunnable uses to route each queued task. The looping flag lets only one such loop run at a
 * time. handleError runs session cleanup through the task executor after a failure.
 */
package oblanex;

import internal.Logger;
import internal.ValueProvider;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtractorLooper {
    public static final Logger log = new Logger("ExtractorLooper");

    public final TaskExecutor taskRunner;
    public final ValueProvider taskSource;
    public final FileTaskHandler fileTaskHandler;
    public final SliceTaskHandler sliceTaskHandler;
    public final PatchTaskHandler patchTaskHandler;
    public final VerifyTaskHandler verifyTaskHandler;
    public final CompleteTaskHandler completeTaskHandler;
    public final DeleteTaskHandler deleteTaskHandler;
    public final TaskQueue taskQueue;
    /**
     * Set by compareAndSet when a loop starts and cleared when the queue is drained, so a second
     * caller returns at once instead of running a parallel loop.
     */
    public final AtomicBoolean looping;

    public ExtractorLooper(TaskExecutor taskRunner, ValueProvider taskSource, FileTaskHandler fileTaskHandler, SliceTaskHandler sliceTaskHandler, PatchTaskHandler patchTaskHandler, VerifyTaskHandler verifyTaskHandler, CompleteTaskHandler completeTaskHandler, DeleteTaskHandler deleteTaskHandler, TaskQueue taskQueue) {
        this.taskRunner = taskRunner;
        this.taskSource = taskSource;
        this.fileTaskHandler = fileTaskHandler;
        this.sliceTaskHandler = sliceTaskHandler;
        this.patchTaskHandler = patchTaskHandler;
        this.verifyTaskHandler = verifyTaskHandler;
        this.completeTaskHandler = completeTaskHandler;
        this.deleteTaskHandler = deleteTaskHandler;
        this.taskQueue = taskQueue;
        this.looping = new AtomicBoolean(false);
    }

    /**
     * Submits two SessionCleanupTask runs for the code, first with flag 1 and then with 0; if the
     * first throws ExtractionException the second is skipped and only a log line records it.
     */
    public final void handleError(int errorCode, Exception exception) {
        try {
            TaskExecutor taskExecutor = this.taskRunner;
            taskExecutor.execute(new SessionCleanupTask(taskExecutor, errorCode, 1));
            taskExecutor = this.taskRunner;
            taskExecutor.execute(new SessionCleanupTask(taskExecutor, errorCode, 0));
        } catch (ExtractionException e) {
            log.error("Error during error handling: %s", exception.getMessage());
        }
    }
}
