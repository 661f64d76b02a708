// Stand-in for Play Core 1.x's ReviewManager implementation (as CallbackDispatcher names it).
package review;

import android.os.Handler;
import android.os.Looper;

public abstract class ReviewLauncher {
    /** Where the review flow's result is delivered. */
    public final Handler handler = new Handler(Looper.getMainLooper());
}
