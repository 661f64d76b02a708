/*
 * Builds one of four service objects from three other providers, chosen by kind: an
 * AppUpdateService, a ServiceCoordinator, a ServiceManager, or a SelectedService picked by
 * context. The role of each provider changes with kind, so the field names fit only some cases. A
 * provider of the wrong type fails with ClassCastException when get() runs, not at construction.
 */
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
 * A single provider type that builds different services, chosen by kind; each case casts
 * its three providers to the types it expects.
 */
public final class ServiceProvider implements ValueProvider {
    public final int kind;
    public final ValueProvider contextProvider;
    public final ValueProvider dataProvider;
    public final ValueProvider fallbackProvider;

    public ServiceProvider(ValueProvider contextProvider, ValueProvider dataProvider, ValueProvider fallbackProvider, int kind) {
        // Every branch assigns the same four fields, so kind affects only get(), not construction.
        switch (kind) {
            case 1: {
                this.kind = kind;
                this.contextProvider = contextProvider;
                this.dataProvider = dataProvider;
                this.fallbackProvider = fallbackProvider;
                break;
            }
            case 2: {
                this.kind = kind;
                this.contextProvider = contextProvider;
                this.dataProvider = dataProvider;
                this.fallbackProvider = fallbackProvider;
                break;
            }
            case 3: {
                this.kind = kind;
                this.contextProvider = contextProvider;
                this.dataProvider = dataProvider;
                this.fallbackProvider = fallbackProvider;
                break;
            }
            default: {
                this.kind = kind;
                this.contextProvider = contextProvider;
                this.dataProvider = dataProvider;
                this.fallbackProvider = fallbackProvider;
                break;
            }
        }
    }

    @Override
    public final Object get() {
        // Cases are checked in the order 0, 2, 1; kind 3 and any other value fall through
        // to the default selection case.
        switch (kind) {
            case 0: {
                // For kind 0, contextProvider actually supplies the UpdateClient and dataProvider
                // the ContextComponent, and fallbackProvider must itself be a ContextProvider that
                // yields the context.
                Object service = contextProvider.get();
                ContextComponent data = (ContextComponent) dataProvider.get();
                Context context = ((ContextProvider) fallbackProvider).getContext();
                return new AppUpdateService((UpdateClient) service, data, context);
            }
            case 2: {
                // Kind 2 takes the InternalService, ServiceRegistry and SharedComponent from the
                // three providers in field order.
                Object val1 = contextProvider.get();
                Object val2 = dataProvider.get();
                SharedComponent val3 = (SharedComponent) fallbackProvider.get();
                return new ServiceCoordinator((InternalService) val1, (ServiceRegistry) val2, val3);
            }
            case 1: {
                // Kind 1 reads the context directly from contextProvider, which must be a
                // ContextSupplier, then builds a ServiceManager from a ServiceStore and a
                // ServiceCoordinator.
                Context context = ((ContextSupplier) contextProvider).getContext();
                Object val1 = dataProvider.get();
                Object val2  = fallbackProvider.get();
                return new ServiceManager(context, (ServiceStore) val1, (ServiceCoordinator) val2);
            }
            default: {
                Context context = ((ContextSupplier) contextProvider).getContext();
                ValueProvider tmpProvider = dataProvider;
                // Both providers are wrapped by LazyFactory.lazy, but get() is called on only one
                // of the two wrappers below.
                LazyValue mainService = LazyFactory.lazy(tmpProvider);
                tmpProvider = fallbackProvider;
                LazyValue fallbackService = LazyFactory.lazy(tmpProvider);
                SelectedService selectedService;
                // When ContextLookup.find returns null for this context, the main service is used;
                // a context for which the lookup finds something gets fallbackService.
                if (ContextLookup.find(context) == null) {
                    selectedService = (SelectedService) mainService.get();
                } else {
                    selectedService = (SelectedService) fallbackService.get();
                }
                // A null selection fails here with a NullPointerException instead of being
                // returned.
                Objects.requireNonNull(selectedService, "Cannot return null from a non-@Nullable @Provides method");
                return selectedService;
            }
        }
    }
}
