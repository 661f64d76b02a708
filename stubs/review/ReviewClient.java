// Stand-in for Play Core 1.x's client of the Play Store review service (no Play Store here).
package review;

import android.content.Context;

import logging.PlayLogger;
import playcore.ReviewRequestTask;
import tasks.TaskSource;

public final class ReviewClient {
    /** A bound Play Store review service. */
    public interface Service {
        void run(ReviewRequestTask task, TaskSource source);
    }

    public static final PlayLogger logger = new PlayLogger("ReviewService");

    public final String packageName;
    /** Always null: there is no Play Store review service to bind to here. */
    public final Service service;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
        service = null;
    }
}
