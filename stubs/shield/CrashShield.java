// Stand-in for the Facebook SDK's CrashShieldHandler, under an invented name.
package shield;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class CrashShield {
    public static final CrashShield INSTANCE = new CrashShield();

    public static boolean enabled;

    private CrashShield() {
    }

    public static boolean isCrashing(Object object) {
        return CrashShieldHandler.isObjectCrashing(object);
    }

    public static void handle(Throwable throwable, Object object) {
        CrashShieldHandler.handleThrowable(throwable, object);
    }
}
