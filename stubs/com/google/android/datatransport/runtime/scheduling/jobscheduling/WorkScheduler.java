// Stand-in for Firebase datatransport's WorkScheduler (no uploads here: the requests are only kept).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.ArrayList;
import java.util.List;

import com.google.android.datatransport.runtime.TransportContext;

public class WorkScheduler {
    private final List<TransportContext> scheduledContexts = new ArrayList<>();
    private final List<Integer> attempts = new ArrayList<>();

    /** Keeps the request; nothing is uploaded here. */
    public synchronized void schedule(TransportContext context, int attempt) {
        // Only records; a real scheduler queues an upload job.
        scheduledContexts.add(context);
        attempts.add(attempt);
    }
}
