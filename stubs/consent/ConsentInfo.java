// Stand-in for UMP's consent information, under the invented package the code uses (no consent service here: ads may be requested).
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

public final class ConsentInfo implements ConsentInformation {

    /** Nothing here needs the user's consent before ads are requested. */
    @Override
    public boolean canRequestAds() {
        // Fixed true in this stub; UMP answers from the stored consent status.
        return true;
    }

    /** The update always succeeds; the success listener runs on the main looper. */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentParams params,
            OnConsentInfoUpdateSuccessListener onSuccess, FailureListener onFailure) {
        if (onSuccess == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
