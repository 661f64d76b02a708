// Stand-in for Kotlin's Result helpers, under an invented name.
package base;

import results.Failures;

public final class ResultSupport {
    private ResultSupport() {
    }

    /**
     * The exception of a failed result, or null for any other value.
     */
    public static Throwable exceptionOf(Object result) {
        return result instanceof Failures.Failure ? ((Failures.Failure) result).exception : null;
    }
}
