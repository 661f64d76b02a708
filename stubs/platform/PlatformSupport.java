// Stand-in for Kotlin's platform implementations holder, under an invented name.
package platform;

public final class PlatformSupport {
    public static final PlatformSupport IMPLEMENTATION = new PlatformSupport();

    private PlatformSupport() {
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
