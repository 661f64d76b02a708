package app.ads2;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads4.AdConfig;
import videoeditor.mp3videoconverter.videotomp3converter.TnvSplashActivity;

/**
 * Applies fetched remote config to AdConfig; on a failed task nothing changes and the splash
 * relies on its timer.
 */
public class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {

    public final TnvSplashActivity activity;

    public RemoteConfigFetchListener(TnvSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            AdConfig.adsStatus = activity.remoteConfig.getString("Ads_status");
            AdConfig.adsRedirect = activity.remoteConfig.getString("Ads_Redirect");
            // Only "on" in any letter case turns ads on; any other value, including empty, turns
            // ads off.
            if (!AdConfig.adsStatus.equals("on") && !AdConfig.adsStatus.equals("ON") && !AdConfig.adsStatus.equals("On") && !AdConfig.adsStatus.equals("oN")) {
                AdConfig.adsEnabled = false;
                String status = AdConfig.adsStatus;
                // Clearing every ad unit ID makes later loaders see "" and skip ads.
                AdConfig.appOpen_ID = "";
                AdConfig.native_ID = "";
                AdConfig.interstitial_ID = "";
                AdConfig.appOpenOnResume_ID = "";
                AdConfig.banner_ID = "";
                AdConfig.rewarded_ID = "";
                AdConfig.languageNativeAdId = "";
                String bannerLog = AdConfig.appOpen_ID;
                // With ads off no app-open ad is loaded, so the next screen opens right away.
                activity.goToNextScreen(2);
            } else {
                String status = AdConfig.adsStatus;
                AdConfig.adsEnabled = true;
                AdConfig.adsRedirect = activity.remoteConfig.getString("Ads_Redirect");
                // A non-empty Ads_Redirect disables ads and sends the user to that package's Play
                // Store page, then closes the splash.
                if (!AdConfig.adsRedirect.equals("")) {
                    AdConfig.adsEnabled = false;
                    AdConfig.appOpen_ID = "";
                    AdConfig.native_ID = "";
                    AdConfig.interstitial_ID = "";
                    AdConfig.appOpenOnResume_ID = "";
                    AdConfig.banner_ID = "";
                    AdConfig.rewarded_ID = "";
                    AdConfig.languageNativeAdId = "";
                    String bannerId = AdConfig.appOpen_ID;
                    activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AdConfig.adsRedirect)));
                    activity.finish();
                }
                // Ads_click and Ads_first_click_inter must hold integers; otherwise parseInt
                // throws NumberFormatException here.
                AdConfig.adsTheme = activity.remoteConfig.getString("Ads_theme");
                AdConfig.clickLimit = Integer.parseInt(activity.remoteConfig.getString("Ads_click"));
                AdConfig.firstClickInterval = Integer.parseInt(activity.remoteConfig.getString("Ads_first_click_inter"));
                AdConfig.adsStatus = activity.remoteConfig.getString("Ads_status");
                String clickValue = String.valueOf(Integer.parseInt(activity.remoteConfig.getString("Ads_click")));
                AdConfig.clicks = Integer.parseInt(clickValue);
                AdConfig.clickLimit = Integer.parseInt(clickValue);
                int firstClickInterval = AdConfig.firstClickInterval;
                String bannerId = AdConfig.appOpen_ID;
                // Remaining limit is clicks minus the first interval, e.g. Ads_click 5 and first
                // interval 2 leave 3.
                AdConfig.clickLimit -= AdConfig.firstClickInterval;
            }
        }
    }
}
