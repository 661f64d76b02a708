// Stand-in for Kotlin's createFailure, under an invented name.
package results;

public final class Failures {
    private Failures() {
    }

    /**
     * A result value that carries the exception instead of a value.
     */
    public static Object create(Throwable exception) {
        return new Failure(exception);
    }

    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
