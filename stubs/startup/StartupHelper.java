// Stand-in for the start-up initializer of an outside SDK that the home screen calls (nothing to start here).
package startup;

import android.app.Activity;

public final class StartupHelper {
    private StartupHelper() {
    }

    /** The SDK this started is not part of the build, so there is nothing to initialise. */
    public static void init(Activity activity) {
    }
}
