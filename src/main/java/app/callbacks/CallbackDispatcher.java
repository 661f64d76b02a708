/*
 * Routes many unrelated SDK and app callbacks through one class. Each constructor fixes a
 * callbackType and stores a context object in target and an argument in payload, and each
 * interface method casts those two fields back to the types it expects. Methods that serve several
 * types (onCommandResult, execute, onPaidEvent, then) switch on callbackType and treat any
 * unmatched type as their last case, while the other methods assume one pairing. The fields never
 * change after construction, so an instance must be registered only with the listener that matches
 * its constructor; any other pairing makes the casts fail.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.v_2;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.internal.consent_sdk.zzbg;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzct;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import components.OptionalValue;

import app.converter.listeners.CommonUtils;
import app.converter.listeners.MusicPlayerLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import messaging.BroadcastProcessor;
import messaging.IntentServiceBase;
import messaging.MessagingExecutors;
import messaging.TokenRequestDeduplicator;

import fbcore.SdkCore;
import fbcore.SettingsStore;

import app.ads2.ConsentStateListener;

import videoeditor.mp3videoconverter.videotomp3converter.AdConsentHelper;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.FolderActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MergeMusicActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicListActivity2;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicPlayerActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoListActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video_Player;

import app.ads3.AppOpenLoadCallback;
import app.ads3.BannerAdListener;

import app.ads4.AdConfig;
import app.update.AdAnalytics;
import ffmpeg.CommandCallback;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import deferred.DeferredValue;
import deferred.ValueProvider;
import filetask.FileTask;
import filetask.FileTaskRunner;
import loading.FileLoader;
import metrics.DroppedEvent;
import models.MediaItem;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import review.ReviewLauncher;
import review.ReviewResultReceiver;
import sync.Guard;
import com.google.android.ump.ConsentInformation;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

import tasks.PlayTask;
import tasks.PlayTaskListener;
import tasks.PlayTaskSource;

/**
 * Implements all listener interfaces at once so the same class can be handed to each of them; no
 * method checks which interface it was called through, only target, payload and, in some methods,
 * callbackType.
 */
public final class CallbackDispatcher implements FileHandler.Listener, FileLoader.Callback, v_2.b_2, Guard.CriticalSection,
        DeferredValue.Handler, OnCompleteListener, Continuation, ConsentInformation.OnConsentInfoUpdateSuccessListener,
        OnPaidEventListener, PlayTaskListener, CommandCallback {

    // Selects which of the callbacks below this instance serves; set by the constructor used
    public final int callbackType;
    /**
     * The object the callback acts on, such as an activity, ad listener, uploader, deduplicator or
     * fetch handler; its runtime type depends on which constructor set callbackType.
     */
    public final Object target;
    /**
     * The value captured when the callback was built (an intent, path, ad, file task, event batch,
     * map or date), cast back to that type in the matching method.
     */
    public final Object payload;

    /**
     * Type 7: used by then(), which may send this intent to a service using this context.
     */
    public CallbackDispatcher(Context context, Intent intent) {
        callbackType = 7;
        target = context;
        payload = intent;
    }

    /**
     * Type 11: onPaidEvent logs interstitial revenue against this context.
     */
    public CallbackDispatcher(Context context, InterstitialAd ad) {
        callbackType = 11;
        target = context;
        payload = ad;
    }

    /**
     * Type 0: activateAppEvents reads the settings' codeless flag and passes the string on as the
     * application id.
     */
    public CallbackDispatcher(FetchedAppSettings appSettings, String value) {
        callbackType = 0;
        target = appSettings;
        payload = value;
    }

    /**
     * Type 14: onTaskComplete uses the activity to show the review flow and the launcher's handler
     * for its result receiver.
     */
    public CallbackDispatcher(MainActivity mainActivity, ReviewLauncher reviewLauncher) {
        callbackType = 14;
        target = mainActivity;
        payload = reviewLauncher;
    }

    /**
     * Type 12: onPaidEvent logs banner revenue using the listener's manager context.
     */
    public CallbackDispatcher(BannerAdListener listener, AdView adView) {
        callbackType = 12;
        target = listener;
        payload = adView;
    }

    /**
     * Type 10: onConsentInfoUpdateSuccess wraps the listener and uses the helper's activity for
     * the consent form.
     */
    public CallbackDispatcher(AdConsentHelper adConsentHelper, AdConsentHelper.ConsentListener listener) {
        callbackType = 10;
        target = adConsentHelper;
        payload = listener;
    }

    /**
     * Type 1: onFileReady hands the file and this task to the slave.
     */
    public CallbackDispatcher(FileTaskRunner.Slave slave, FileTask task) {
        callbackType = 1;
        target = slave;
        payload = task;
    }

    public CallbackDispatcher(LoginManager loginManager, LoginClient.Request loginClient) {
        callbackType = 2;
        target = loginManager;
        payload = loginClient;
    }

    /**
     * Type 3: execute() writes this event batch to the uploader's event store.
     */
    public CallbackDispatcher(Uploader uploader, Iterable events) {
        callbackType = 3;
        target = uploader;
        payload = events;
    }

    /**
     * Type 4: execute() records each map entry as dropped events.
     */
    public CallbackDispatcher(Uploader uploader, Map map) {
        callbackType = 4;
        target = uploader;
        payload = map;
    }

    /**
     * Type 5: handle() forwards each provider to both handlers.
     */
    public CallbackDispatcher(DeferredValue.Handler first, DeferredValue.Handler second) {
        callbackType = 5;
        target = first;
        payload = second;
    }

    /**
     * Type 15: onCommandResult treats the path as the merged audio output.
     */
    public CallbackDispatcher(MergeMusicActivity activity, String path) {
        callbackType = 15;
        target = activity;
        payload = path;
    }

    /**
     * Type 6: onComplete reports the intent as finished to the service.
     */
    public CallbackDispatcher(IntentServiceBase service, Intent intent) {
        callbackType = 6;
        target = service;
        payload = intent;
    }

    /**
     * Type 8: then() removes the string key from the deduplicator's pending requests.
     */
    public CallbackDispatcher(TokenRequestDeduplicator card, String society) {
        callbackType = 8;
        target = card;
        payload = society;
    }

    /**
     * Type 9: then() stores the date as the last fetch time on success.
     */
    public CallbackDispatcher(com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler, Date date) {
        callbackType = 9;
        target = fetchHandler;
        payload = date;
    }

    /**
     * Type 16: onCommandResult treats the path as the cut video output.
     */
    public CallbackDispatcher(VideoCutActivity activity, String path) {
        callbackType = 16;
        target = activity;
        payload = path;
    }

    @Override
    public void onFileReady(File file) {
        // Both the task and the file are stored on the slave before its onReady hook runs, so the
        // hook sees the finished pair; with a null hook the results are stored and nobody is
        // notified.
        FileTaskRunner.Slave slave = (FileTaskRunner.Slave) target;
        FileTask task = (FileTask) payload;
        slave.task = task;
        slave.file = file;
        Runnable runnable = slave.onReady;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onCommandResult(long executionId, int returnCode) {
        // Type 15 handles a finished merge and every other type is handled as a finished video
        // cut. In both, code 0 is success, 255 only deletes the output file, and any other code
        // deletes it, shows a Failed toast and dismisses the progress dialog.
        switch (this.callbackType) {
            case 15: {
                MergeMusicActivity activity = (MergeMusicActivity) target;
                String path = (String) payload;
                ArrayList<MediaItem> arrayList = MergeMusicActivity.selectedSongs;
                if (returnCode == 0) {
                    Dialog progressDialog = activity.progressPopup;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        activity.progressPopup.dismiss();
                    }
                    // The player screen reads the result path from CommonUtils.outputPath, so it
                    // must be set before either the interstitial or the direct launch below.
                    CommonUtils.outputPath = path;
                    // Closes the song list screen if one is recorded, before the player is
                    // reached.
                    Activity musicListActivity = MusicListActivity2.currentActivity;
                    if (musicListActivity != null) {
                        musicListActivity.finish();
                    }
                    // Registers the new file with the media scanner as audio so it shows up in
                    // media queries.
                    MediaScannerConnection.scanFile(activity.activity, new String[]{CommonUtils.outputPath}, new String[]{"audio/*"}, null);
                    // The interstitial is tried only when ads are allowed and an ad unit id is
                    // configured, with MusicPlayerLauncher passed as its follow-up; otherwise the
                    // player activity starts directly.
                    if (AdConfig.canShowAds(activity.activity) && !AdConfig.interstitialAdUnitId.equals("")) {
                        AdConfig.showInterstitialAd(activity.activity, AdConfig.interstitialAdUnitId, new MusicPlayerLauncher(activity));
                    } else {
                        Intent intent = new Intent(activity.activity, MusicPlayerActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.activity.startActivity(intent);
                    }
                } else if (returnCode != 255) {
                    // Any failure other than 255 removes the partial output so a broken file is
                    // not left at the path.
                    if (new File(path).exists()) {
                        new File(path).delete();
                    }
                    Toast.makeText(activity.activity, "Failed", Toast.LENGTH_SHORT).show();
                    Dialog progressDialog2 = activity.progressPopup;
                    if (progressDialog2 != null && progressDialog2.isShowing()) {
                        activity.progressPopup.dismiss();
                    }
                    String.format("Async command execution failed with returnCode=%d.", Integer.valueOf(returnCode));
                } else if (new File(path).exists()) {
                    new File(path).delete();
                }
                break;
            }

            default: {
                VideoCutActivity videoCutActivity = (VideoCutActivity) target;
                String path = (String) payload;
                int resolution = VideoCutActivity.DEFAULT_RESOLUTION;
                if (returnCode == 0) {
                    Dialog dialog = videoCutActivity.progressPopup;
                    if (dialog != null && dialog.isShowing()) {
                        videoCutActivity.progressPopup.dismiss();
                    }
                    // Indexes the cut result as video so it shows up in media queries.
                    MediaScannerConnection.scanFile(videoCutActivity.activity,
                            new String[]{path}, new String[]{"video/*"}, null);
                    Dialog dialog2 = videoCutActivity.progressPopup;
                    if (dialog2 != null && dialog2.isShowing()) {
                        videoCutActivity.progressPopup.dismiss();
                    }
                    // Video_Player takes its source from CommonUtils.folderPath, so this must be
                    // set before the launch.
                    CommonUtils.folderPath = path;
                    // Closes the folder screen and the video list if they are open, then starts
                    // Video_Player in a new task.
                    Activity folderActivity = FolderActivity.currentActivity;
                    if (folderActivity != null) {
                        folderActivity.finish();
                    }
                    Activity listActivity = VideoListActivity.listActivity;
                    if (listActivity != null) {
                        listActivity.finish();
                    }
                    Intent playerIntent = new Intent(videoCutActivity.activity, Video_Player.class);
                    playerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    videoCutActivity.startActivity(playerIntent);
                } else if (returnCode != 255) {
                    if (new File(path).exists()) {
                        new File(path).delete();
                    }
                    Toast.makeText(videoCutActivity.activity, "Failed", Toast.LENGTH_SHORT).show();
                    Dialog dialog3 = videoCutActivity.progressPopup;
                    if (dialog3 != null && dialog3.isShowing()) {
                        videoCutActivity.progressPopup.dismiss();
                    }
                    String.format("Async command execution failed with returnCode=%d.", Integer.valueOf(returnCode));
                } else if (new File(path).exists()) {
                    new File(path).delete();
                }
                break;
            }
        }
    }

    /**
     * Checks for a codeless session under the application id only when the fetched settings enable
     * codeless events and the stored codeless-setup flag is on; null settings count as disabled.
     */
    public void activateAppEvents() {
        FetchedAppSettings appSettings = (FetchedAppSettings) target;
        String applicationId = (String) payload;
        // When the crash shield has flagged CodelessSessionManager, the method does nothing; any
        // throwable below is reported against that class instead of propagating.
        if (CrashShieldHandler.isObjectCrashing(CodelessSessionManager.class)) {
            return;
        }
        try {
            boolean codelessEnabled = false;
            if (appSettings != null && appSettings.codelessEventsEnabled) {
                codelessEnabled = true;
            }
            boolean codelessSetupEnabled = false;
            SdkCore sdkCore = SdkCore.INSTANCE;
            SettingsStore settingsStore = SettingsStore.INSTANCE;
            // A failure loading SettingsStore leaves codelessSetupEnabled false, so codeless stays
            // off.
            if (!CrashShieldHandler.isObjectCrashing(SettingsStore.class)) {
                try {
                    settingsStore.ensureLoaded();
                    codelessSetupEnabled = SettingsStore.codelessSetup.isEnabled();
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, SettingsStore.class);
                }
            }
            if (codelessEnabled && codelessSetupEnabled) {
                CodelessSessionManager.INSTANCE.checkCodelessSession(applicationId);
                return;
            }
            return;
        } catch (Throwable th2) {
            CrashShieldHandler.handleThrowable(th2, CodelessSessionManager.class);
            return;
        }

    }

    @Override
    public void onTaskComplete(PlayTask playTask) {
        MainActivity mainActivity = (MainActivity) target;
        ReviewLauncher reviewLauncher = (ReviewLauncher) payload;
        int state = MainActivity.initialState;
        if (playTask.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) playTask.getResult();
            if (reviewInfo.b()) {
                // Creates an already-resolved task so the same ReportCallbacks listener runs as in
                // the dialog path, without opening any screen.
                PlayTask completedTask = new PlayTask();
                completedTask.setResult(null);
                completedTask.addListener(ReportCallbacks.mode17);
                return;
            }
            Intent reviewIntent = new Intent(mainActivity, PlayCoreDialogWrapperActivity.class);
            reviewIntent.putExtra("confirmation_intent", reviewInfo.a());
            // Copies the decor view's current system UI visibility into the intent extras for the
            // wrapper activity.
            reviewIntent.putExtra("window_flags", mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
            PlayTaskSource taskSource = new PlayTaskSource();
            // The result receiver holds the launcher's handler and taskSource; the listener is
            // attached to taskSource's task only after the activity has been started.
            reviewIntent.putExtra("result_receiver", new ReviewResultReceiver(reviewLauncher.handler, taskSource));
            mainActivity.startActivity(reviewIntent);
            taskSource.task.addListener(ReportCallbacks.mode17);
            return;
        }
        Toast.makeText(mainActivity, "Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public Object execute() {
        switch (this.callbackType) {
            case 3: {
                Uploader uploader = (Uploader) target;
                Iterable iterable = (Iterable) payload;
                uploader.eventStore.recordEvents(iterable);
                return null;
            }

            default: {
                Uploader uploader = (Uploader) target;
                Map<String, Integer> map = (Map<String, Integer>) payload;
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    uploader.healthMetrics.recordDroppedEvent(entry.getValue(), DroppedEvent.Reason.INVALID_PAYLOD, entry.getKey());
                }
                return null;
            }
        }
    }

    @Override
    public void handle(ValueProvider provider) {
        DeferredValue.Handler first = (DeferredValue.Handler) target;
        DeferredValue.Handler second = (DeferredValue.Handler) payload;
        int state = OptionalValue.state;
        first.handle(provider);
        second.handle(provider);
    }

    @Override
    public void onComplete(Task task) {
        IntentServiceBase service = (IntentServiceBase) target;
        Intent intent = (Intent) payload;
        int state = IntentServiceBase.serviceState;
        service.finishTask(intent);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        AdConsentHelper adConsentHelper = (AdConsentHelper) target;
        AdConsentHelper.ConsentListener consentListener = (AdConsentHelper.ConsentListener) payload;
        ConsentStateListener consentStateListener = new ConsentStateListener(consentListener);
        Activity activity = adConsentHelper.activity;
        if (zzc.zza(activity).zzb().canRequestAds()) {
            consentStateListener.onConsentFormDismissed(null);
        } else {
            zzbq formLoader = zzc.zza(activity).zzc();
            zzct.zza();
            formLoader.zzb(new zzbg(activity, consentStateListener),
                    consentStateListener::onConsentFormDismissed);
        }
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        switch (this.callbackType) {
            case 11: {
                Context context = (Context) target;
                InterstitialAd interstitialAd = (InterstitialAd) payload;
                adValue.getValueMicros();
                AdAnalytics.logPaidAdImpression(context, adValue, interstitialAd.getAdUnitId(),
                        interstitialAd.getResponseInfo().getMediationAdapterClassName());
                break;
            }

            case 12: {
                BannerAdListener bannerAdListener = (BannerAdListener) target;
                AdView adView = (AdView) payload;
                adValue.getValueMicros();
                AdAnalytics.logPaidAdImpression(bannerAdListener.manager.context, adValue, adView.getAdUnitId(),
                        adView.getResponseInfo().getMediationAdapterClassName());
                break;
            }

            default: {
                AppOpenLoadCallback appOpenLoadCallback = (AppOpenLoadCallback) target;
                AppOpenAd appOpenAd = (AppOpenAd) payload;
                AdAnalytics.logPaidAdImpression(appOpenLoadCallback.appOpenManager.application.getApplicationContext(),
                        adValue, appOpenAd.getAdUnitId(), appOpenAd.getResponseInfo().getMediationAdapterClassName());
                break;
            }
        }
    }

    @Override
    public Object then(Task task) {
        switch (this.callbackType) {
            case 7: {
                Context context = (Context) target;
                Intent intent = (Intent) payload;
                Object obj = BroadcastProcessor.lock;
                // The intent is sent again through bindToService, continued on the messaging
                // executor, only on Android O or newer and only when the task's integer result is
                // 402; otherwise the original task is returned.
                if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
                    return BroadcastProcessor.bindToService(context, intent)
                            .continueWith(MessagingExecutors.executor, ReportCallbacks.mode15);
                }
                return task;
            }

            case 8: {
                TokenRequestDeduplicator deduplicator = (TokenRequestDeduplicator) target;
                String key = (String) payload;
                // Runs whether the request succeeded or failed, so the key is removed either way;
                // the lock is the deduplicator object itself.
                synchronized (deduplicator) {
                    deduplicator.pendingRequests.remove(key);
                }
                break;
            }

            default: {
                com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler) target;
                Date date = (Date) payload;
                int[] iArr = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
                // On success, status -1 and the captured date's time are written in one edit under
                // frcInfoLock; for example, a date of 1000 ms stores last_fetch_time_in_millis =
                // 1000.
                if (task.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        metadata.frcMetadata.edit()
                                .putInt("last_fetch_status", -1)
                                .putLong("last_fetch_time_in_millis", date.getTime()).apply();
                        return task;
                    }
                }
                // A failed task stores status 2 for a throttling exception and 1 for any other
                // exception, leaving the last fetch time as it was; a failed task with no
                // exception writes nothing.
                Exception exception = task.getException();
                if (exception != null) {
                    if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                        com.google.firebase.remoteconfig.internal.ConfigMetadataClient throttledMetadata = fetchHandler.frcMetadata;
                        synchronized (throttledMetadata.frcInfoLock) {
                            throttledMetadata.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
                        }
                    } else {
                        com.google.firebase.remoteconfig.internal.ConfigMetadataClient failedMetadata = fetchHandler.frcMetadata;
                        synchronized (failedMetadata.frcInfoLock) {
                            failedMetadata.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
                        }
                    }
                }
                break;
            }
        }
        return task;
    }
}
