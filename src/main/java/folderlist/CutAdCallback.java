package folderlist;

import android.app.Activity;
import android.content.Intent;

import app.ads4.AdConfig;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;

/**
 * Opens the video cutter on the picked video once the interstitial step has finished.
 */
public class CutAdCallback implements AdConfig.AdActionCallback {
    private final Activity activity;

    public CutAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // The intent carries no extras; the picked video arrives through
        // CommonUtils.selectedVideoPath, which is set before this runs.
        Intent intent = new Intent(activity, VideoCutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
