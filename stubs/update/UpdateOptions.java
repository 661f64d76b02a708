// Stand-in for Play Core 1.x's AppUpdateOptions factory (as ActionDispatcher names it).
package update;

import app.update.AppUpdateOptions;

public final class UpdateOptions {
    private UpdateOptions() {
    }

    /** 0: flexible, 1: immediate. */
    public static AppUpdateOptions of(int updateType) {
        return AppUpdateOptions.create(updateType);
    }
}
