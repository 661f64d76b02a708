// Stand-in for Play Core 1.x's request of a review flow from the Play Store service.
package playcore;

import review.ReviewClient;
import tasks.TaskSource;

/** What a bound review service would run; no such service exists here (ReviewClient.service). */
public final class ReviewRequestTask {
    public final ReviewClient client;
    public final TaskSource source;
    public final TaskSource resultSource;

    public ReviewRequestTask(ReviewClient client, TaskSource source, TaskSource resultSource) {
        this.client = client;
        this.source = source;
        this.resultSource = resultSource;
    }
}
