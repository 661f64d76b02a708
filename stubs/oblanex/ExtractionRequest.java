// Stand-in for Play Core 1.x's holder of what the installed-pack scan needs.
package oblanex;

import internal.ValueProvider;

public final class ExtractionRequest {
    /** Gives the AssetModuleService. */
    public final ValueProvider serviceProvider;
    public final AssetPackStorage storage;
    /** Gives an Executor. */
    public final ValueProvider executorProvider;

    public ExtractionRequest(ValueProvider serviceProvider, AssetPackStorage storage, ValueProvider executorProvider) {
        this.serviceProvider = serviceProvider;
        this.storage = storage;
        this.executorProvider = executorProvider;
    }
}
