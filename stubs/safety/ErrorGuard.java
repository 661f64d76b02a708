// Stand-in for the Facebook SDK's CrashShieldHandler, under an invented name.
package safety;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class ErrorGuard {
    private ErrorGuard() {
    }

    public static boolean isBlocked(Object object) {
        return CrashShieldHandler.isObjectCrashing(object);
    }

    public static void handle(Throwable throwable, Object object) {
        CrashShieldHandler.handleThrowable(throwable, object);
    }
}
