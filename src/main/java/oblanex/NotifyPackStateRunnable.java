/*
 * Runs a session check for a pack state update. Only when the check passes does it post the state
 * to the service's mainHandler and tell the asset module service that its state changed.
 */
package oblanex;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

public final class NotifyPackStateRunnable implements Runnable {
    public final AssetPackExtractionService service;
    public final Bundle extras;
    public final AssetPackState packState;

    public NotifyPackStateRunnable(AssetPackExtractionService assetPackExtractionService, Bundle bundle, AssetPackState assetPackState) {
        this.service = assetPackExtractionService;
        this.extras = bundle;
        this.packState = assetPackState;
    }

    @Override
    public final void run() {
        AssetPackExtractionService service2 = this.service;
        Bundle bundle = this.extras;
        AssetPackState assetPackState = this.packState;
        TaskExecutor e = service2.taskExecutor;
        // The executor returns the Boolean outcome of the bundle task in mode 0; false skips both
        // the post and the notification.
        if (((Boolean) e.execute(new SessionBundleTask(e, bundle, 0))).booleanValue()) {
            service2.mainHandler.post(new TaskRunnable(service2, assetPackState));
            ((AssetModuleService) service2.serviceProvider.get()).notifyStateChanged();
        }
    }
}
