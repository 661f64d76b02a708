// Stand-in for the Facebook SDK's FacebookSdk, under an invented name (only its instance is read).
package fbcore;

public final class SdkCore {
    public static final SdkCore INSTANCE = new SdkCore();

    private SdkCore() {
    }
}
