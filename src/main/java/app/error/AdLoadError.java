package app.error;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

/**
 * Why an ad did not load or show: the SDK error it came from and its message, never null.
 */
public class AdLoadError {
    /**
     * Only the constructor's own kind is set; the other stays null.
     */
    public LoadAdError loadAdError;
    public AdError adError;
    /**
     * Stays empty when the error or its message is null.
     */
    public String message = "";

    public AdLoadError(LoadAdError loadAdError) {
        this.loadAdError = loadAdError;
        if (loadAdError != null && loadAdError.getMessage() != null) {
            this.message = loadAdError.getMessage();
        }
    }

    public AdLoadError(AdError adError) {
        this.adError = adError;
        if (adError != null && adError.getMessage() != null) {
            this.message = adError.getMessage();
        }
    }
}
