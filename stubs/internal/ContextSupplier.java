// Stand-in for a Play Core 1.x internal context provider.
package internal;

import android.content.Context;

import provider.ValueProvider;

public interface ContextSupplier extends ValueProvider {
    Context getContext();
}
