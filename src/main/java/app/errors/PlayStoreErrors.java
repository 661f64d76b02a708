/*
 * Two static lookup tables keyed by the negative error codes: messages gives a readable
 * explanation and codes gives the constant's name. Keys are boxed Integers, and both maps are
 * filled once when the class loads.
 */
package app.errors;

import java.util.HashMap;
import java.util.Map;

public final class PlayStoreErrors {
    public static final Map messages = new HashMap();
    public static final Map codes = new HashMap();
    public static final int PLAY_STORE_NOT_FOUND = -1;
    public static final int INVALID_REQUEST = -2;

    static {
        messages.put(PLAY_STORE_NOT_FOUND, "The Play Store app is either not installed or not the official version.");
        messages.put(INVALID_REQUEST, "Call first requestReviewFlow to get the ReviewInfo.");

        codes.put(PLAY_STORE_NOT_FOUND, "PLAY_STORE_NOT_FOUND");
        codes.put(INVALID_REQUEST, "INVALID_REQUEST");
    }
}
