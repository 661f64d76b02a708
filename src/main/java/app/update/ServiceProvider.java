package app.update;

import android.content.Context;

import java.util.Objects;

import common.SharedComponent;

import internal.ContextLookup;
import internal.ContextSupplier;
import internal.InternalService;
import internal.SelectedService;
import internal.ServiceCoordinator;
import internal.ServiceManager;
import internal.ServiceRegistry;
import internal.ServiceStore;

import provider.LazyFactory;
import provider.LazyValue;
import provider.ValueProvider;

/**
 * A single provider type that builds different services, chosen by switch_field; each case casts
 * its three providers to the types it expects.
 */
public final class ServiceProvider implements ValueProvider {
    public final int switch_field;
    public final ValueProvider contextProvider;
    public final ValueProvider dataProvider;
    public final ValueProvider fallbackProvider;

    public ServiceProvider(ValueProvider contextProvider, ValueProvider dataProvider, ValueProvider fallbackProvider, int switch_field) {
        switch (switch_field) {
            case 1: {
                this.switch_field = switch_field;
                this.contextProvider = contextProvider;
                this.dataProvider = dataProvider;
                this.fallbackProvider = fallbackProvider;
                break;
            }
            case 2: {
                this.switch_field = switch_field;
                this.contextProvider = contextProvider;
                this.dataProvider = dataProvider;
                this.fallbackProvider = fallbackProvider;
                break;
            }
            case 3: {
                this.switch_field = switch_field;
                this.contextProvider = contextProvider;
                this.dataProvider = dataProvider;
                this.fallbackProvider = fallbackProvider;
                break;
            }
            default: {
                this.switch_field = switch_field;
                this.contextProvider = contextProvider;
                this.dataProvider = dataProvider;
                this.fallbackProvider = fallbackProvider;
                break;
            }
        }
    }

    @Override
    public final Object get() {
        // Cases are checked in the order 0, 2, 1; switch_field 3 and any other value fall through
        // to the default selection case.
        switch (switch_field) {
            case 0: {
                Object service = contextProvider.get();
                ContextComponent data = (ContextComponent) dataProvider.get();
                Context context = ((ContextProvider) fallbackProvider).getContext();
                AppUpdateService tmp = new AppUpdateService((UpdateClient) service, data, context);
                return tmp;
            }
            case 2: {
                Object val1 = contextProvider.get();
                Object val2 = dataProvider.get();
                SharedComponent val3 = (SharedComponent) fallbackProvider.get();
                ServiceCoordinator tmp = new ServiceCoordinator((InternalService) val1, (ServiceRegistry) val2, val3);
                return tmp;
            }
            case 1: {
                // The ServiceCoordinator is built fresh by the supplied provider; this class does
                // not cache it.
                Context context = ((ContextSupplier) contextProvider).getContext();
                Object val1 = dataProvider.get();
                Object val2  = fallbackProvider.get();
                ServiceManager tmp = new ServiceManager(context, (ServiceStore) val1, (ServiceCoordinator) val2);
                return tmp;
            }
            default: {
                Context context = ((ContextSupplier) contextProvider).getContext();
                ValueProvider tmpProvider = dataProvider;
                // Both candidates are wrapped lazily, so only the chosen one is ever created.
                LazyValue mainService = LazyFactory.lazy(tmpProvider);
                tmpProvider = fallbackProvider;
                LazyValue fallbackService = LazyFactory.lazy(tmpProvider);
                SelectedService tmpTwo;
                // The main service is chosen when ContextLookup finds nothing for this context;
                // otherwise the fallback is used.
                if (ContextLookup.find(context) == null) {
                    tmpTwo = (SelectedService) mainService.get();
                } else {
                    tmpTwo = (SelectedService) fallbackService.get();
                }
                // Either choice must be non-null.
                Objects.requireNonNull(tmpTwo, "Cannot return null from a non-@Nullable @Provides method");
                return tmpTwo;
            }
        }
    }
}
