package videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads3.AppOpenBasicCallback;

/**
 * Shows the second app-open slot's ad over its own screen, then closes. Without an ad it closes
 * at once.
 */
public class AppOpenAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppOpenManager manager = AppOpenManager.getInstance();
        AppOpenAd ad = manager.secondAppOpenAd;
        if (ad != null) {
            ad.setFullScreenContentCallback(new AppOpenBasicCallback(manager));
            ad.show(this);
        }
        // Runs whether or not an ad was shown, so this screen never stays open past onCreate.
        finish();
    }
}
