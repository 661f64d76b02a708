// Stand-in for Play Core 1.x's AppUpdateManager implementation.
package app.update;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;

import listener.StateListener;
import tasks.UpdateTask;
import update.UpdateManager;

public final class AppUpdateService implements UpdateManager {
    private final UpdateClient client;
    private final ContextComponent listeners;
    private final String packageName;

    public AppUpdateService(UpdateClient client, ContextComponent listeners, Context context) {
        this.client = client;
        this.listeners = listeners;
        this.packageName = context.getPackageName();
    }

    @Override
    public void registerListener(StateListener listener) {
        listeners.registerListener(listener);
    }

    @Override
    public void unregisterListener(StateListener listener) {
        listeners.unregisterListener(listener);
    }

    @Override
    public UpdateTask requestAppUpdateInfo() {
        return client.requestUpdateInfo(packageName);
    }

    @Override
    public UpdateTask requestCompleteUpdate() {
        return client.completeUpdate(packageName);
    }

    /** Starts the info's update screen for the type; false when the info has none. */
    @Override
    public boolean startUpdateFlow(AppUpdateInfo appUpdateInfo, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // Unlike Play Core, which starts the flow only once for each info and then gives false,
        // this stub marks nothing, so the same info can start it again.
        PendingIntent intent = appUpdateInfo.getPendingIntent(AppUpdateOptions.create(updateType));
        if (intent == null) {
            return false;
        }
        activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0);
        return true;
    }
}
