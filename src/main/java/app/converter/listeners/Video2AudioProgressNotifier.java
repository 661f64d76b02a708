/*
 * ffmpeg progress listener for Video2AudioActivity that moves every report onto the UI thread.
 * There it stores a scaled elapsed-time value on the activity and calls setVolumePercent with a
 * reduced value and the duration.
 */
package app.converter.listeners;

import ffmpeg.ProgressListener;
import ffmpeg.ProgressStatistics;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class Video2AudioProgressNotifier implements ProgressListener {
    public final Video2AudioActivity activity;
    public final int duration;


    public Video2AudioProgressNotifier(Video2AudioActivity activity, int duration) {
        this.activity = activity;
        this.duration = duration;

    }

    @Override
    public void onProgress(ProgressStatistics statistics) {

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // pendingCount holds (time / duration * 100) truncated to int, and the value
                // passed on is pendingCount / 1000 in integer math.
                activity.pendingCount = (int) ((float) statistics.time / duration * 100.0F);
                int progress = activity.pendingCount / 1000;
                activity.setVolumePercent(progress, duration);
                String.format("frame: %d, time: %d", statistics.frame, statistics.time);
            }
        });
    }
}
