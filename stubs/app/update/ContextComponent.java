// Stand-in for Play Core 1.x's registry of install-state listeners.
package app.update;

import android.content.Context;

import java.util.ArrayList;

import listener.StateListener;

/**
 * Keeps the registered listeners. Install states come from the Play Store, which is absent here,
 * so no listener is ever called.
 */
public final class ContextComponent {
    private final ArrayList<StateListener> listeners = new ArrayList<>();

    public ContextComponent(Context context) {
    }

    public synchronized void registerListener(StateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(StateListener listener) {
        listeners.remove(listener);
    }
}
