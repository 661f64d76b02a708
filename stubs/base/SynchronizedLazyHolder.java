// Stand-in for Kotlin's SynchronizedLazyImpl, under an invented name.
package base;

import functions.NoArgFunction;

public final class SynchronizedLazyHolder<T> implements LazyHolder<T> {
    private final Object lock;
    private NoArgFunction<? extends T> initializer;
    private volatile boolean initialized;
    private T value;

    /**
     * A null lock means the holder locks on itself; the mask only says which arguments the caller
     * left at their defaults, so it is not needed here.
     */
    public SynchronizedLazyHolder(NoArgFunction<? extends T> initializer, Object lock, int mask) {
        this.initializer = initializer;
        this.lock = lock != null ? lock : this;
    }

    /**
     * Runs the initializer once, on first use, and returns its value from then on.
     */
    @Override
    public T getValue() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    value = initializer.invoke();
                    initializer = null;
                    initialized = true;
                }
            }
        }
        return value;
    }
}
