/*
 * The launch screen. It chooses the next screen: the main screen if a language was saved before,
 * otherwise the language picker. Meanwhile it requests ad consent, loads an app-open ad and an
 * interstitial, and fetches remote config into AdConfig. Ad callbacks, the countdown timer,
 * delayed handlers and the config listener all end the screen through goToNextScreen. The movedOn
 * flag makes only the first of these calls take effect. The static flags in AdConfig are reset
 * each launch and shared with those callbacks.
 */
package videoeditor.mp3videoconverter.videotomp3converter;

import appcore.AppInstance;

import app.ads.AdLoader2;
import app.ads2.AppOpenLoadCallback;
import app.ads2.RemoteConfigFetchListener;
import app.ads2.SplashFullScreenCallback;

import app.ads4.AdConfig;

import configstore.ConfigSnapshot;

import consent.ConsentParams;

import app.callbacks.CallbackDispatcher;
import app.callbacks.FeatureCallbacks;
import app.callbacks.ReportCallbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.appevents.AppEventsLoggerImpl;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.Tasks;

import fetch.FetchContinuation;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import language.LanguageHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import remoteconfig.RemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import remoteconfig.RemoteConfigSettings;

import safety.ErrorGuard;

import setup.ApplySettingsCall;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class TnvSplashActivity extends AppCompatActivity {

    /**
     * True once the language screen has saved a choice under "checkkk".
     */
    public boolean languageSelected;
    public RemoteConfig remoteConfig;
    public final AtomicBoolean loadingFlag = new AtomicBoolean(false);
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor = null;
    public CountDownTimer timer = null;
    public AppOpenAd.AppOpenAdLoadCallback adLoadCallback = null;
    public AppOpenAd appOpenAd = null;
    public AdConsentHelper consentHelper = null;
    /** Set by the first goToNextScreen call. */
    public boolean movedOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = getSharedPreferences("language_change", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        String language = prefs.getString("check_language", "");
        languageSelected = prefs.getBoolean("checkkk", false);
        LanguageHelper.applyLanguage(language, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tsplash);
        // The AdConfig statics outlive the activity within the process. Without this reset, a
        // stale isAdReady from an earlier launch would end the wait on the first tick.
        AdConfig.isLoadingAd = false;
        AdConfig.isAdReady = false;

        if (AdConfig.isNetworkAvailable(this)) {
            // The timer runs for 6 seconds with a 200 ms tick, about 30 polls of isAdReady. It is
            // only created here and is started by initAdsAndConfig.
            timer = new CountDownTimer(6000, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (AdConfig.isAdReady) {
                        timer.cancel();
                        if (appOpenAd != null) {
                            appOpenAd.setFullScreenContentCallback(new SplashFullScreenCallback(TnvSplashActivity.this));
                            // The ad is shown only while the app process is at least STARTED,
                            // meaning in the foreground. Otherwise the splash moves on without
                            // showing it.
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                appOpenAd.show(TnvSplashActivity.this);
                            } else goToNextScreen(10);
                        } else {
                            // Ready but with no ad means the load failed, so the splash moves on
                            // at once rather than waiting out the timer.
                            goToNextScreen(11);
                        }

                    }
                }

                @Override
                public void onFinish() {
                    goToNextScreen(1);
                }
            };
            if (AdConfig.isNetworkAvailable(this)) {
                consentHelper = new AdConsentHelper(this);
                final app.ads2.SplashContinueListener consentListener = new app.ads2.SplashContinueListener(this);
                ConsentParams.Builder paramsBuilder = new ConsentParams.Builder();
                paramsBuilder.tagForUnderAgeOfConsent = false;
                ConsentParams params = new ConsentParams(paramsBuilder);
                // Consent is requested first; the listeners get consentListener, which holds this
                // activity.
                consentHelper.consentInformation.requestConsentInfoUpdate(this, params, new CallbackDispatcher(consentHelper, consentListener), new app.callbacks.ActionDispatcher(consentListener));
            } else {
                // Without a network, the splash shows for 2 seconds and then moves on with no ads,
                // consent or config.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goToNextScreen(2);
                    }
                }, 2000);
            }

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToNextScreen(2);
                }
            }, 2000);
        }
    }

    /**
     * The argument only marks the caller and does not change where the user goes. Several paths
     * end the splash (timer, ads switched off, ad closed); only the first one moves on, and the
     * splash is closed behind the next screen.
     */
    public final void goToNextScreen(int value) {
        // The timer, its ticks, the ad callbacks, the config listener and the delayed handlers can
        // each call this. Any call after the first returns here.
        if (movedOn) {
            return;
        }
        movedOn = true;
        if (timer != null) {
            timer.cancel();
        }
        if (languageSelected) {
            logScreenEvent(TnvSplashActivity.this, "FirstPlayerActivity");
            startActivity(new Intent(TnvSplashActivity.this, MainActivity.class));
        } else {
            // startState 10 tells the language screen it is the first-run entry, so it hides back
            // and exits the app from there.
            LanguageHelper.startState = 10;
            logScreenEvent(TnvSplashActivity.this, "LanguageActivity");
            startActivity(new Intent(TnvSplashActivity.this, LanguageActivity.class));
        }
        finish();
    }

    /**
     * Starts the splash timer, then on the UI thread does four things. It loads the app-open ad.
     * It starts an interstitial load unless one is already running. It seeds remote config
     * defaults from an XML resource. Finally it starts a fetch whose result reaches
     * RemoteConfigFetchListener.
     */
    public final void initAdsAndConfig() {
        if (timer != null) {
            timer.start();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLoadCallback = new AppOpenLoadCallback(TnvSplashActivity.this);
                AdRequest request = new AdRequest.Builder().build();
                // Uses appOpenAdUnitIdPrimary as it stands now, before this launch's fetch result has been
                // applied.
                AppOpenAd.load(TnvSplashActivity.this, AdConfig.appOpenAdUnitIdPrimary, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adLoadCallback);
                // isLoading keeps the splash from starting a second interstitial load while one runs.
                if (!AdConfig.isLoading) {
                    AdConfig.isLoading = true;
                    AdConfig.adCache = AdLoader2.getInstance().loadInterstitial(TnvSplashActivity.this, AdConfig.interstitialAdUnitId);
                }
                Executor executor1 = com.google.firebase.concurrent.DirectExecutor.INSTANCE;
                AppInstance app = AppInstance.getDefault();
                app.ensureActive();
                remoteConfig = app.components.get(RemoteConfigComponent.class).getDefault();
                RemoteConfigSettings.Builder remoteConfigSettings = new RemoteConfigSettings.Builder();
                // A minimum fetch interval of 0 asks for fresh values on every launch instead of a
                // cached copy.
                remoteConfigSettings.minimumFetchInterval = 0L;
                RemoteConfigSettings configSettings = new RemoteConfigSettings(remoteConfigSettings, null);

                // defaults are read from <entry><key/><value/></entry> items of res/xml/myconfigvalues
                RemoteConfig remote = remoteConfig;
                Context context = remote.context;
                HashMap<String, String> defaults = new HashMap<>();
                try {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        XmlResourceParser xml = resources.getXml(R.xml.myconfigvalues);
                        int eventType = xml.getEventType();
                        String tag = null;
                        String key = null;
                        String value = null;
                        // As a trace, the input
                        // <entry><key>Ads_status</key><value>on</value></entry> works like this.
                        // The key tag sets tag to "key" and its text becomes key. The closing tag
                        // resets tag to null. The value tag does the same for value. The closing
                        // entry stores the pair. Whitespace between tags is skipped, because tag
                        // is either null or a name the switch ignores.
                        for (; eventType != XmlResourceParser.END_DOCUMENT; eventType = xml.next()) {
                            if (eventType == XmlResourceParser.START_TAG) {
                                tag = xml.getName();
                            } else if (eventType == XmlResourceParser.END_TAG) {
                                if (xml.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        // An entry without both a key and a value adds nothing. A
                                        // repeated key keeps the later value.
                                        defaults.put(key, value);
                                    }
                                    key = null;
                                    value = null;
                                }
                                tag = null;
                            } else if (eventType == XmlResourceParser.TEXT && tag != null) {
                                switch (tag) {
                                    case "key":
                                        key = xml.getText();
                                        break;
                                    case "value":
                                        value = xml.getText();
                                        break;
                                }
                            }
                        }
                    }
                } catch (XmlPullParserException | IOException e) {
                    // defaults stay as far as they were read
                }
                ConfigSnapshot defaultsSnapshot = null;
                try {
                    // If the JSON cannot be built, defaultsSnapshot stays null and no defaults are
                    // stored.
                    defaultsSnapshot = new ConfigSnapshot(new JSONObject(defaults), ConfigSnapshot.DEFAULT_FETCH_TIME, new JSONArray(), new JSONObject());
                } catch (JSONException e) {
                    Tasks.forResult(null);
                }
                if (defaultsSnapshot != null) {
                    remote.defaultsStore.put(defaultsSnapshot).onSuccessTask(executor1, ReportCallbacks.mode16);
                }

                // The settings are applied on the config's own executor, not on the UI thread.
                Tasks.call(remoteConfig.executor, new ApplySettingsCall(remoteConfig, configSettings));

                com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
                // The stored interval is in seconds. The handler's default is used when none has
                // been stored yet.
                long fetchInterval = fetchHandler.frcMetadata.frcMetadata.getLong("minimum_fetch_interval_in_seconds",
                        com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
                // The chain reads the cached configs, fetches with that interval, runs two further
                // success steps, and then reports to RemoteConfigFetchListener. Because the
                // listener is bound to this activity, the Tasks API removes it when the activity
                // stops.
                fetchHandler.fetchedConfigsCache.b().continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, fetchInterval))
                        .onSuccessTask(executor1, FeatureCallbacks.mode19)
                        .onSuccessTask(remoteConfig.executor, new app.ads2.SplashContinueListener(remoteConfig))
                        .addOnCompleteListener(TnvSplashActivity.this, new RemoteConfigFetchListener(TnvSplashActivity.this));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A splash closed before its timer ran out opens no screen later.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back during the splash ends the whole process instead of leaving a half-started launch.
        System.exit(0);
    }

    /**
     * Logs an app event named "app: " plus the screen, for example "app: LanguageActivity".
     * ErrorGuard decides whether the logger may run. Every failure is caught here, so logging can
     * never stop the navigation that follows.
     */
    public static void logScreenEvent(Context context, String screenName) {
        String eventName = "app: " + screenName;
        try {
            final AppEventsLoggerImpl fbLogger = new AppEventsLoggerImpl(context, null, null);
            if (!ErrorGuard.isBlocked(fbLogger)) {
                try {
                    fbLogger.logEvent(eventName, null);
                } catch (Throwable t) {
                    ErrorGuard.handle(t, fbLogger);
                }
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }

    }
}
