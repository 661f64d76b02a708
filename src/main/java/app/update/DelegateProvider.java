/*
 * Lets kind pick what get() builds from the single delegate. Kind 0 wraps the delegate's context
 * in a ContextComponent, kind 1 returns the delegate's AppUpdateService, and any other kind wraps
 * the delegate's InternalService in a ServiceWrapper.
 */
package app.update;

import java.util.Objects;

import internal.InternalService;
import internal.ServiceWrapper;

import provider.ValueProvider;

/**
 * kind selects what get() builds; the constructor stores the same values in every branch.
 */
public final class DelegateProvider implements ValueProvider {
    public final int kind;
    public final ValueProvider delegate;

    public DelegateProvider(ValueProvider delegate, int kind) {
        super();
        switch (kind) {
            case 1: {
                this.kind = kind;
                this.delegate = delegate;
                break;
            }
            case 2: {
                this.kind = kind;
                this.delegate = delegate;
                break;
            }
            default: {
                this.kind = kind;
                this.delegate = delegate;
                break;
            }
        }
    }

    @Override
    public final Object get() {
        return switch (kind) {
            case 0: {
                // For kind 0 the delegate itself must be a ContextProvider, or this cast throws
                // ClassCastException when get() is called.
                yield new ContextComponent(((ContextProvider) delegate).getContext());
            }
            case 1: {

                AppUpdateService tmp = (AppUpdateService) delegate.get();
                // A null AppUpdateService becomes a NullPointerException with this message instead
                // of being returned.
                Objects.requireNonNull(tmp, "Cannot return null from a non-@Nullable @Provides method");
                yield tmp;
            }
            default: {
                yield new ServiceWrapper((InternalService) delegate.get());
            }
        };
    }
}
