package app.ads2;

import consent.ConsentDialog;
import consent.ConsentError;

import videoeditor.mp3videoconverter.videotomp3converter.AdConsentHelper;

/**
 * Forwards a consent form dismissal to the wrapped listener; the cast means only listeners of type
 * SplashContinueListener may be passed in.
 */
public final class ConsentStateListener implements ConsentDialog.DismissListener {
    public final AdConsentHelper.ConsentListener listener;

    public ConsentStateListener(AdConsentHelper.ConsentListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentFormDismissed(ConsentError formError) {
        ((SplashContinueListener) listener).onConsentSettled(formError);
    }
}
