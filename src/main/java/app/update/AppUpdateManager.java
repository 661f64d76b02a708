/*
 * Declares the update operations: querying update info, completing an update, launching an update
 * flow of a chosen type from an activity with a request code, and registering or unregistering
 * state listeners.
 */
package app.update;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import listener.StateListener;
import tasks.UpdateTask;

public interface AppUpdateManager {
    void registerListener(@NonNull StateListener listener);

    @NonNull
    UpdateTask requestAppUpdateInfo();

    @NonNull
    UpdateTask requestCompleteUpdate();

    boolean startUpdateFlow(
        @NonNull AppUpdateInfo appUpdateInfo, int updateType, @NonNull Activity activity, int requestCode) throws IntentSender.SendIntentException;

    void unregisterListener(@NonNull StateListener listener);
}
