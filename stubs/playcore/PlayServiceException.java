// Stand-in for Play Core 1.x's exception for a failed Play Store service call.
package playcore;

import java.util.Locale;

public final class PlayServiceException extends Exception {
    /** -1: the Play Store is not available. */
    public final int errorCode;
    public final int api;

    public PlayServiceException(int errorCode, int api) {
        super(String.format(Locale.US, "Play Store service call failed: error code %d (api %d)", errorCode, api));
        this.errorCode = errorCode;
        this.api = api;
    }
}
