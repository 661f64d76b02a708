// Stand-in for Play Core 1.x's internal once-only provider.
package provider;

/** Asks its provider once, on the first get(), and returns that value from then on. */
public final class LazyValue implements ValueProvider {
    private ValueProvider provider;
    private Object value;

    LazyValue(ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public synchronized Object get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
