/*
 * Stateless initialisation listener whose handler does nothing, shared through one INSTANCE for
 * callers that must pass a listener but need no result.
 */
package app.ads3;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyInitListener implements OnInitializationCompleteListener {
    public static final EmptyInitListener INSTANCE = new EmptyInitListener();

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) { }
}
