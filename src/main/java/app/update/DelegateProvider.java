package app.update;

import java.util.Objects;

import internal.InternalService;
import internal.ServiceWrapper;

import provider.ValueProvider;

/**
 * switch_field selects what get() builds; the constructor stores the same values in every branch.
 */
public final class DelegateProvider implements ValueProvider {
    public final int switch_field;
    public final ValueProvider delegate;

    public DelegateProvider(ValueProvider delegate, int switch_field) {
        super();
        switch (switch_field) {
            case 1: {
                this.switch_field = switch_field;
                this.delegate = delegate;
                break;
            }
            case 2: {
                this.switch_field = switch_field;
                this.delegate = delegate;
                break;
            }
            default: {
                this.switch_field = switch_field;
                this.delegate = delegate;
                break;
            }
        }
    }

    @Override
    public final Object get() {
        // Case 0 requires the delegate to be a ContextProvider; case 1 rejects a null service;
        // every other value wraps an InternalService.
        return switch (switch_field) {
            case 0: {
                yield new ContextComponent(((ContextProvider) delegate).getContext());
            }
            case 1: {

                AppUpdateService tmp = (AppUpdateService) delegate.get();
                Objects.requireNonNull(tmp, "Cannot return null from a non-@Nullable @Provides method");
                yield tmp;
            }
            default: {
                yield new ServiceWrapper((InternalService) delegate.get());
            }
        };
    }
}
