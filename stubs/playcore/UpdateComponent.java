// Stand-in for Play Core 1.x's app-update component: builds the one update manager.
package playcore;

import app.update.ContextProvider;
import app.update.DelegateProvider;
import app.update.ServiceProvider;
import app.update.UpdateClient;

import internal.ServiceState;

import provider.LazyFactory;
import provider.ValueProvider;

import update.UpdateModule;

public final class UpdateComponent implements ServiceState {
    /** Gives the same update manager (an update.UpdateManager) on every get(). */
    public final ValueProvider managerProvider;

    public UpdateComponent(UpdateModule module) {
        ContextProvider contextProvider = new ContextProvider(module);
        ValueProvider clientProvider = LazyFactory.lazy(() -> new UpdateClient(contextProvider.getContext()));
        ValueProvider listenersProvider = LazyFactory.lazy(new DelegateProvider(contextProvider, 0));
        ValueProvider serviceProvider = LazyFactory.lazy(new ServiceProvider(clientProvider, listenersProvider, contextProvider, 0));
        managerProvider = new DelegateProvider(serviceProvider, 1);
    }
}
