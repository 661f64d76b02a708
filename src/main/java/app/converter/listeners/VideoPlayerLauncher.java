/*
 * Ad callback for the video cutter: FfmpegCallback's audio-only path uses it to open the video
 * player in a new task once the interstitial flow finishes.
 */
package app.converter.listeners;

import android.content.Intent;

import app.ads4.AdConfig;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video_Player;

public class VideoPlayerLauncher implements AdConfig.AdActionCallback {
    private final VideoCutActivity activity;

    public VideoPlayerLauncher(VideoCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        Intent intent = new Intent(activity.activity, Video_Player.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.activity.startActivity(intent);
    }
}
