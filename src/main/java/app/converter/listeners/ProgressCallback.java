/*
 * ffmpeg progress listener for VideoCutActivity. Each progress report is moved onto the UI thread,
 * turned into a scaled value, and passed to the activity's updateProgress together with the
 * duration and the "cutting video" text.
 */
package app.converter.listeners;

import ffmpeg.ProgressListener;
import ffmpeg.ProgressStatistics;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;

public class ProgressCallback implements ProgressListener {
    public final VideoCutActivity activity;
    public final int duration;


    public ProgressCallback(VideoCutActivity activity, int duration) {
        this.activity = activity;
        this.duration = duration;

    }

    @Override
    public void onProgress(ProgressStatistics statistics) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // statistics.time is divided by the duration given at construction and multiplied
                // by 100. The float result is truncated to int and stored on the activity. The
                // value passed on is that figure divided by 1000 with integer division.
                activity.currentCutIndex = (int) ((float) statistics.time / duration * 100.0F);
                int progress = activity.currentCutIndex / 1000;
                String dialogText = activity.getString(R.string.cutting_video);
                activity.updateProgress(progress, duration, dialogText);
                String.format("frame: %d, time: %d", statistics.frame, statistics.time);
            }
        });
    }
}
