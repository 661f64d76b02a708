package folderlist;

import android.app.Activity;
import android.content.Intent;

import app.ads4.AdConfig;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

/**
 * Opens the video to audio screen on the picked video once the interstitial step has finished.
 */
public class AudioAdCallback implements AdConfig.AdActionCallback {
    private final Activity activity;

    public AudioAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // The intent carries no extras; the picked video arrives through
        // CommonUtils.selectedVideoPath, which is set before this runs.
        Intent intent = new Intent(activity, Video2AudioActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
