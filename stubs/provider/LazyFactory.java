// Stand-in for Play Core 1.x's internal once-only provider factory.
package provider;

public final class LazyFactory {
    private LazyFactory() {
    }

    public static LazyValue lazy(ValueProvider provider) {
        return provider instanceof LazyValue ? (LazyValue) provider : new LazyValue(provider);
    }
}
