// Stand-in for a Play Core 1.x internal manager (the installed-service choice of SelectedService).
package internal;

import android.content.Context;

public final class ServiceManager implements SelectedService {
    public final Context context;
    public final ServiceStore store;
    public final ServiceCoordinator coordinator;

    public ServiceManager(Context context, ServiceStore store, ServiceCoordinator coordinator) {
        this.context = context;
        this.store = store;
        this.coordinator = coordinator;
    }
}
