/*
 * Applies the remote config fetch result to the static AdConfig fields. If ads are switched off,
 * it clears every ad unit id and ends the splash. If a redirect package is set, it clears the ids,
 * opens that app's Play Store page and closes the splash. Otherwise it reads the theme colour and
 * the interstitial click counters. A failed fetch leaves AdConfig untouched.
 */
package app.ads2;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads4.AdConfig;
import videoeditor.mp3videoconverter.videotomp3converter.TnvSplashActivity;

public class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {

    public final TnvSplashActivity activity;

    public RemoteConfigFetchListener(TnvSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
            // Whether the fetch activated new values is read but does not change the branch taken.
            boolean updated = task.getResult();
            AdConfig.adsEnabledSetting = activity.remoteConfig.getString("Ads_status");
            AdConfig.pendingMessage = activity.remoteConfig.getString("Ads_Redirect");
            // Any letter case of "on" keeps ads enabled; any other value, including an empty
            // string, takes the off branch.
            if (!AdConfig.adsEnabledSetting.equals("on") && !AdConfig.adsEnabledSetting.equals("ON") && !AdConfig.adsEnabledSetting.equals("On") && !AdConfig.adsEnabledSetting.equals("oN")) {
                AdConfig.adsEnabled = false;
                String status = AdConfig.adsEnabledSetting;
                AdConfig.appOpenAdUnitIdPrimary = "";
                AdConfig.nativeAdUnitId = "";
                AdConfig.interstitialAdUnitId = "";
                AdConfig.appOpenAdUnitId = "";
                AdConfig.bannerAdUnitId = "";
                AdConfig.nativeAdUnitIdPrimary = "";
                AdConfig.nativeAdUnitIdSecondary = "";
                String bannerLog = AdConfig.appOpenAdUnitIdPrimary;
                // Ads off: the splash moves on at once and does not wait for its timer.
                activity.goToNextScreen(2);
            } else {
                String status = AdConfig.adsEnabledSetting;
                AdConfig.adsEnabled = true;
                AdConfig.pendingMessage = activity.remoteConfig.getString("Ads_Redirect");
                // An empty Ads_Redirect means no redirect. A non-empty value is used as the
                // package id in the store link.
                if (!AdConfig.pendingMessage.equals("")) {
                    AdConfig.adsEnabled = false;
                    AdConfig.appOpenAdUnitIdPrimary = "";
                    AdConfig.nativeAdUnitId = "";
                    AdConfig.interstitialAdUnitId = "";
                    AdConfig.appOpenAdUnitId = "";
                    AdConfig.bannerAdUnitId = "";
                    AdConfig.nativeAdUnitIdPrimary = "";
                    AdConfig.nativeAdUnitIdSecondary = "";
                    String bannerId = AdConfig.appOpenAdUnitIdPrimary;
                    activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AdConfig.pendingMessage)));
                    // The code below still runs after finish(), so the counters are read even on
                    // the redirect path.
                    activity.finish();
                }
                AdConfig.themeColor = activity.remoteConfig.getString("Ads_theme");
                // Integer.parseInt throws NumberFormatException if Ads_click or
                // Ads_first_click_inter is empty or not a whole number.
                AdConfig.interstitialShownCount = Integer.parseInt(activity.remoteConfig.getString("Ads_click"));
                AdConfig.firstClickInterval = Integer.parseInt(activity.remoteConfig.getString("Ads_first_click_inter"));
                AdConfig.adsEnabledSetting = activity.remoteConfig.getString("Ads_status");
                String clickValue = String.valueOf(Integer.parseInt(activity.remoteConfig.getString("Ads_click")));
                AdConfig.interstitialFrequency = Integer.parseInt(clickValue);
                AdConfig.interstitialShownCount = Integer.parseInt(clickValue);
                int firstClickInterval = AdConfig.firstClickInterval;
                String bannerId = AdConfig.appOpenAdUnitIdPrimary;
                // For example, Ads_click "5" and Ads_first_click_inter "2" give
                // interstitialFrequency 5 and interstitialShownCount 5 - 2 = 3.
                AdConfig.interstitialShownCount -= AdConfig.firstClickInterval;
            }
        }
    }
}
