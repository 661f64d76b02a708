/*
 * Ad callback for the merge screen: once the ad flow reports it has finished, it opens the music
 * player in a new task, started from the merge screen's activity field.
 */
package app.converter.listeners;

import android.content.Intent;

import app.ads4.AdConfig;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MergeMusicActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicPlayerActivity;

public class MusicPlayerLauncher implements AdConfig.AdActionCallback {
    private final MergeMusicActivity activity;

    public MusicPlayerLauncher(MergeMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        Intent intent = new Intent(activity.activity, MusicPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.activity.startActivity(intent);
    }
}
