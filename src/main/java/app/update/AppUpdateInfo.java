/*
 * Holds the update availability, install status, staleness values and four optional pending
 * intents from one update check, and picks the intent to launch for a given AppUpdateOptions.
 */
package app.update;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppUpdateInfo {
    @Nullable
    public final PendingIntent flexibleFallbackIntent;
    @Nullable
    public final PendingIntent flexiblePendingIntent;
    @Nullable
    public final PendingIntent immediateFallbackIntent;
    @Nullable
    public final PendingIntent immediatePendingIntent;
    public final int install_status;
    public final int update_availability;
    public final long maxStalenessMillis;
    public final long stalenessMillis;
    public boolean pending = false;

    /**
     * Update type 0 uses the flexible intents, 1 uses the immediate ones, and any other type gets
     * null. The fallback intent is used only when the main intent is null and isOptionAllowed
     * passes.
     */
    @Nullable
    public final PendingIntent getPendingIntent(AppUpdateOptions options) {
        if (options.getUpdateType() == 0) {
            PendingIntent pendingIntent = flexiblePendingIntent;
            if (pendingIntent == null && isOptionAllowed(options)) {
                pendingIntent = flexibleFallbackIntent;
            }
            return pendingIntent;
        } else if (options.getUpdateType() != 1) {
            return null;
        } else {
            PendingIntent pendingIntent = immediatePendingIntent;
            if (pendingIntent == null && isOptionAllowed(options)) {
                pendingIntent = immediateFallbackIntent;
            }
            return pendingIntent;
        }
    }

    public final boolean isOptionAllowed(AppUpdateOptions options) {
        // Both conditions are required: the options must allow asset pack deletion, and
        // stalenessMillis must not exceed maxStalenessMillis, so 5000 against a limit of 3000
        // fails.
        return options.allowAssetPackDeletion() && stalenessMillis <= maxStalenessMillis;
    }

    public AppUpdateInfo(@NonNull String name, int code, int updateAvailability, int installStatus,
            @Nullable Integer optionalCode, int extraCode, long firstAmount, long secondAmount, long stalenessMillis,
            long maxStalenessMillis, @Nullable PendingIntent immediatePendingIntent,
            @Nullable PendingIntent flexiblePendingIntent, @Nullable PendingIntent immediateFallbackIntent,
            @Nullable PendingIntent flexibleFallbackIntent) {
        // Stores availability, status, the two staleness values and the four intents, and pending
        // starts out false.
        update_availability = updateAvailability;
        install_status = installStatus;
        this.stalenessMillis = stalenessMillis;
        this.maxStalenessMillis = maxStalenessMillis;
        this.immediatePendingIntent = immediatePendingIntent;
        this.flexiblePendingIntent = flexiblePendingIntent;
        this.immediateFallbackIntent = immediateFallbackIntent;
        this.flexibleFallbackIntent = flexibleFallbackIntent;
    }
}
