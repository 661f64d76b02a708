// Stand-in for the Facebook SDK's FacebookSdk, under an invented name (the SDK is never initialised here).
package sdk;

public final class SdkConfig {
    public static final SdkConfig INSTANCE = new SdkConfig();

    public static boolean featureEnabled;

    private SdkConfig() {
    }

    public interface FeatureCallback {
        void onCompleted(boolean enabled);
    }

    /**
     * There is no server to report to, so automatic reporting is off.
     */
    public static boolean isReportingEnabled() {
        return false;
    }

    /**
     * The id is read when the SDK is initialised, which never happens here.
     */
    public static String getAppId() {
        // Gives null, where FacebookSdk throws before initialisation.
        return null;
    }
}
