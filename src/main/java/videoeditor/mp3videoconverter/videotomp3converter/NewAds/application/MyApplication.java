/*
 * Sets up the process-wide ad and analytics services when the app process starts. onCreate records
 * the singleton and keeps the app-open ad manager away from the splash activity. It then runs
 * initAds, which builds the ad preferences, starts the Mobile Ads SDK with test device ids and
 * hooks the app-open manager into activity and process lifecycles. If the network is down at
 * start, a connectivity receiver is registered, and initAds runs again whenever a wifi or
 * connectivity broadcast arrives with the network up, so initAds can run more than once per
 * process. AppMetrica analytics is activated last.
 */
package videoeditor.mp3videoconverter.videotomp3converter.NewAds.application;

import app.ads.AdLoader2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.webkit.WebView;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads4.AdConfig;
import app.ads4.BaseApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import adpreferences.AdPreferences;
import revenue.RevenueState;

import java.util.List;
import java.util.Objects;

import app.ads3.AdManager;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;
import videoeditor.mp3videoconverter.videotomp3converter.TnvSplashActivity;

public class MyApplication extends BaseApplication {

    /**
     * Static handle to this Application, set at the start of onCreate.
     */
    public static MyApplication instance;
    public NetworkChangeReceiver connectivityReceiver;

    /**
     * The preferences object is stored in adManager and then read back as config, so every later
     * step here works from that one object.
     */
    public final void initAds() {
        AdPreferences preferences = new AdPreferences(this, 0, "develop");
        adManager = preferences;
        preferences.openAdId = AdConfig.appOpenAdUnitId;
        preferences.openAdEnabled = true;
        AdLoader2 adLoader = AdLoader2.getInstance();
        AdPreferences config = adManager;
        Objects.requireNonNull(adLoader);
        if (config == null) {
            throw new RuntimeException("cant not set AdConfig null");
        }
        // Copied into static RevenueState so revenue code reads the same environment as the ad
        // preferences.
        RevenueState.environment = config.environment;
        AdManager adManager = AdManager.getInstance();
        List<String> testDeviceIds = config.testDeviceIds;
        Objects.requireNonNull(adManager);
        // WebViews in secondary processes need their own data directory
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            // setDataDirectorySuffix throws if a WebView was already created in this process; the
            // catch swallows that so ad setup carries on.
            try {
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        // Completion is not awaited: the empty callback means the steps below run while the SDK
        // may still be starting.
        MobileAds.initialize(this, initializationStatus -> {
        });
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
        adManager.context = this;
        // Always true on this path, because openAdEnabled is set to true on the same object at the
        // top of the method.
        if (config.openAdEnabled) {
            AppOpenManager manager = AppOpenManager.getInstance();
            Application application = config.application;
            // Reset so a rerun of initAds does not leave the manager marked as already showing an
            // ad.
            manager.isShowingAd = false;
            manager.application = application;
            // A later run registers the manager again only after removing it, so it stays in the
            // list once.
            application.unregisterActivityLifecycleCallbacks(manager);
            application.registerActivityLifecycleCallbacks(manager);
            // LifecycleRegistry ignores an observer that is already added, so reruns do not attach
            // this one twice.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(manager);
        }
        AdManager.getInstance().adsInitialized = true;
        AdManager.getInstance().adsEnabled = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppOpenManager manager = AppOpenManager.getInstance();
        Objects.requireNonNull(manager);
        // The exclusion is added before initAds wires the manager into the lifecycle callbacks, so
        // it is in place by the first activity event.
        manager.excludedActivities.add(TnvSplashActivity.class);
        Objects.requireNonNull(AdManager.getInstance());
        initAds();
        // A receiver is registered only when offline at start; with the network up, the initAds
        // call above is the only one.
        if (!AdConfig.isNetworkAvailable(instance)) {
            Context context = instance;
            try {
                connectivityReceiver = new NetworkChangeReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // A failed registration is swallowed, leaving ads as the call above set them up.
                context.registerReceiver(connectivityReceiver, intentFilter);
            } catch (Exception ignored) {

            }
        }
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
    }

    /**
     * Non-static so it can call the enclosing application's initAds.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        @SuppressLint("UnsafeProtectedBroadcastReceiver")
        public void onReceive(Context context, Intent intent) {
            try {
                // Wifi or connectivity broadcasts can arrive while the network is still down; this
                // check skips those.
                if (AdConfig.isNetworkAvailable(context)) {
                    initAds();
                }
            } catch (NullPointerException e) {
                e.getMessage();
                e.printStackTrace();
            }
        }
    }
}
