// Stand-in for Play Core 1.x's receiver of the review flow's end.
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.PlayTaskSource;

/** Completes the launch task (with no result) when the review screen reports that it closed. */
public final class ReviewResultReceiver extends ResultReceiver {
    private final PlayTaskSource source;

    public ReviewResultReceiver(Handler handler, PlayTaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (!source.task.isComplete()) {
            source.task.setResult(null);
        }
    }
}
