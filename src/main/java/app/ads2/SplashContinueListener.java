package app.ads2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import consent.ConsentError;

import remoteconfig.RemoteConfig;

import videoeditor.mp3videoconverter.videotomp3converter.AdConsentHelper;
import videoeditor.mp3videoconverter.videotomp3converter.TnvSplashActivity;

/**
 * Two splash callbacks in one class, chosen by kind: kind 0 continues the splash once consent is
 * settled (the form closed, was not needed, or the update failed); kind 1 activates the fetched
 * remote config.
 */
public final class SplashContinueListener implements AdConsentHelper.ConsentListener, SuccessContinuation<Object, Boolean> {
    /**
     * kind only records which constructor ran. The methods cast target, so calling a method that
     * belongs to the other kind throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public SplashContinueListener(TnvSplashActivity activity) {
        kind = 0;
        target = activity;
    }

    public SplashContinueListener(RemoteConfig remoteConfig) {
        kind = 1;
        target = remoteConfig;
    }

    /**
     * Consent is settled, with or without an error: the splash starts its timer, ads and remote
     * config.
     */
    public void onConsentSettled(ConsentError error) {
        ((TnvSplashActivity) target).initAdsAndConfig();
    }

    /**
     * The consent information could not be updated; the splash goes on all the same.
     */
    public void onFailure(ConsentError error) {
        // The error is passed on but decides nothing.
        onConsentSettled(error);
    }

    /**
     * The fetch succeeded: makes the fetched values active. The task's result tells whether
     * anything was activated.
     */
    @Override
    public Task<Boolean> then(Object result) {
        // The activation task itself is returned, so the chain's result is its Boolean.
        return ((RemoteConfig) target).activate();
    }
}
