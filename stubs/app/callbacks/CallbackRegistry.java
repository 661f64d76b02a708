// Stand-in for a Facebook SDK feature manager switched on and off by its feature, under an invented name.
package app.callbacks;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackRegistry {
    public static final CallbackRegistry INSTANCE = new CallbackRegistry();

    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    private CallbackRegistry() {
    }
}
