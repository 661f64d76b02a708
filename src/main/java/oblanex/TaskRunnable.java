/*
 * One Runnable type serves eight jobs, selected by the constructor through type. Type 0 runs the
 * extractor loop, 1 delivers a pack state, and 2 passes an intent to a receiver. Types 3 and 4
 * remove old pack versions for a verify or delete task, and 5 to 7 call a pending task's
 * completion, failure or success listener. target and argument hold the two constructor values,
 * and run casts them back according to type.
 */
package oblanex;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

import internal.Logger;
import tasks.CompletionDispatcher;
import tasks.CompletionListener;
import tasks.FailureDispatcher;
import tasks.FailureListener;
import tasks.PendingTask;
import tasks.SuccessDispatcher;
import tasks.SuccessListener;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Type 0: args goes to the session bundle check before the extractor loop runs.
     */
    public TaskRunnable(AssetPackExtractionService service, Bundle args) {
        type = 0;
        target = service;
        argument = args;
    }

    @Override
    public final void run() {
        int type = this.type;
        if (type == 0) {
            // Runs queued extraction tasks until the queue is empty.
            AssetPackExtractionService service = (AssetPackExtractionService) target;
            Bundle args = (Bundle) argument;
            TaskExecutor taskExecutor = service.taskExecutor;
            // The loop only starts when the bundle task in mode 1 returns true.
            if ((Boolean) taskExecutor.execute(new SessionBundleTask(taskExecutor, args, 1))) {
                ExtractorLooper extractorLooper = service.extractorLooper;
                Logger log = ExtractorLooper.log;
                log.debug("Run extractor loop");
                // compareAndSet lets one thread run the loop; a concurrent call logs and returns
                // without waiting.
                if (extractorLooper.looping.compareAndSet(false, true)) {
                    while (true) {
                        ExtractionTask extractionTask = null;
                        try {
                            // An ExtractionException from next leaves extractionTask null, so
                            // after reporting the error the loop ends just as it does for an empty
                            // queue.
                            extractionTask = extractorLooper.taskQueue.next();
                        } catch (ExtractionException e) {
                            ExtractorLooper.log.error("Error while getting next extraction task: %s", e.getMessage());
                            // Codes below zero, such as the -1 default, are only logged.
                            if (e.errorCode >= 0) {
                                ((AssetModuleService) extractorLooper.taskSource.get()).reportFailure(e.errorCode);
                                extractorLooper.handleError(e.errorCode, e);
                            }
                        }
                        if (extractionTask == null) {
                            break;
                        }
                        // Each task is routed by its concrete class. A handler exception is
                        // reported against the task's sessionId and session cleanup runs, then the
                        // loop moves on to the next task.
                        try {
                            if (extractionTask instanceof FileTask) {
                                extractorLooper.fileTaskHandler.handle((FileTask) extractionTask);
                            } else if (extractionTask instanceof SliceTask) {
                                extractorLooper.sliceTaskHandler.handle((SliceTask) extractionTask);
                            } else if (extractionTask instanceof PatchTask) {
                                extractorLooper.patchTaskHandler.handle((PatchTask) extractionTask);
                            } else if (extractionTask instanceof VerifyTask) {
                                extractorLooper.verifyTaskHandler.handle((VerifyTask) extractionTask);
                            } else if (extractionTask instanceof CompleteTask) {
                                extractorLooper.completeTaskHandler.handle((CompleteTask) extractionTask);
                            } else if (extractionTask instanceof DeleteTask) {
                                extractorLooper.deleteTaskHandler.handle((DeleteTask) extractionTask);
                            } else {
                                ExtractorLooper.log.error("Unknown task type: %s", extractionTask.getClass().getName());
                            }
                        } catch (Exception e) {
                            ExtractorLooper.log.error("Error during extraction task: %s", e.getMessage());
                            ((AssetModuleService) extractorLooper.taskSource.get()).reportFailure(extractionTask.sessionId);
                            extractorLooper.handleError(extractionTask.sessionId, e);
                        }
                    }
                    // Cleared after the queue is drained, so a later call can start a new loop.
                    extractorLooper.looping.set(false);
                    return;
                }
                log.info("runLoop already looping; return");
            }
        } else if (type == 1) {
            AssetPackExtractionService service = (AssetPackExtractionService) target;
            AssetPackState state = (AssetPackState) argument;
            // Type 1 forwards the state to notifyPackState on whatever thread runs this, which is
            // the mainHandler when posted from NotifyPackStateRunnable.
            service.notifyPackState(state);
        } else if (type == 2) {
            IntentDelivery task = (IntentDelivery) target;
            Intent intent = (Intent) argument;
            task.receiver.onIntent(task.context, intent);
        } else if (type == 3) {
            VerifyTaskHandler task = (VerifyTaskHandler) target;
            VerifyTask verifyTask = (VerifyTask) argument;
            // Types 3 and 4 make the same storage call, differing only in which task supplies the
            // pack name, app version code and pack version.
            task.storage.removeOldVersions(verifyTask.packName, verifyTask.appVersionCode, verifyTask.packVersion);
        } else if (type == 4) {
            DeleteTaskHandler task = (DeleteTaskHandler) target;
            DeleteTask deleteTask = (DeleteTask) argument;
            task.storage.removeOldVersions(deleteTask.packName, deleteTask.appVersionCode, deleteTask.packVersion);
        } else if (type == 5) {
            PendingTask task = (PendingTask) target;
            CompletionDispatcher onCompleteCallback = (CompletionDispatcher) argument;
            // Reading and calling the listener under the dispatcher's lock skips a null listener,
            // and code using the same lock cannot change the field mid-call.
            synchronized (onCompleteCallback.lock) {
                CompletionListener listener = onCompleteCallback.listener;
                if (listener != null) {
                    listener.onTaskComplete(task);
                }
            }
        } else if (type == 6) {
            PendingTask task = (PendingTask) target;
            FailureDispatcher onFailureCallback = (FailureDispatcher) argument;
            synchronized (onFailureCallback.lock) {
                FailureListener listener = onFailureCallback.listener;
                if (listener != null) {
                    Exception exception;
                    // The exception is read under the task lock, nested inside the dispatcher
                    // lock, and the task lock is released before onFailure runs.
                    synchronized (task.lock) {
                        exception = task.exception;
                    }
                    listener.onFailure(exception);
                }
            }
        } else {
            PendingTask task = (PendingTask) target;
            SuccessDispatcher onSuccessCallback = (SuccessDispatcher) argument;
            synchronized (onSuccessCallback.lock) {
                SuccessListener listener = onSuccessCallback.listener;
                if (listener != null) {
                    // The success listener receives whatever getResult returns for the task.
                    Object object = task.getResult();
                    listener.onSuccess(object);
                }
            }
        }
    }

    public TaskRunnable(AssetPackExtractionService service, AssetPackState state) {
        type = 1;
        target = service;
        argument = state;
    }

    public TaskRunnable(IntentDelivery task, Intent intent) {
        type = 2;
        target = task;
        argument = intent;
    }

    public TaskRunnable(VerifyTaskHandler task, VerifyTask verifyTask) {
        type = 3;
        target = task;
        argument = verifyTask;
    }

    public TaskRunnable(DeleteTaskHandler task, DeleteTask deleteTask) {
        type = 4;
        target = task;
        argument = deleteTask;
    }

    /**
     * For types 5 to 7, the dispatcher is stored as argument and the pending task as target, the
     * reverse of the parameter order.
     */
    public TaskRunnable(CompletionDispatcher onCompleteCallback, PendingTask task) {
        type = 5;
        argument = onCompleteCallback;
        target = task;
    }

    public TaskRunnable(FailureDispatcher onFailureCallback, PendingTask task) {
        type = 6;
        argument = onFailureCallback;
        target = task;
    }

    public TaskRunnable(SuccessDispatcher onSuccessCallback, PendingTask task) {
        type = 7;
        argument = onSuccessCallback;
        target = task;
    }
}
