// Stand-in for Play Core 1.x's app-update context provider.
package app.update;

import android.content.Context;

import provider.ValueProvider;
import update.UpdateModule;

public final class ContextProvider implements ValueProvider {
    private final UpdateModule module;

    public ContextProvider(UpdateModule module) {
        this.module = module;
    }

    public Context getContext() {
        return module.context;
    }

    @Override
    public Object get() {
        return getContext();
    }
}
