/*
 * Turns FFmpeg progress reports from a merge into a percentage on the merge screen's seek bar and
 * label, posting the work through runOnUiThread so the views are touched on the UI thread.
 */
package app.converter.listeners;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MergeMusicActivity;
import ffmpeg.ProgressListener;
import ffmpeg.ProgressStatistics;

public class MergeProgressListener implements ProgressListener {
    private final MergeMusicActivity activity;

    public MergeProgressListener(MergeMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(final ProgressStatistics progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Time is divided by totalDurationSeconds, multiplied by 100, then divided by
                // 1000: a time of 30000 over a total of 60 gives 50000, which becomes 50%.
                activity.mergeProgress = (int) ((float) progress.time / activity.totalDurationSeconds * 100.0F);
                int percentage = activity.mergeProgress / 1000;

                // The update is skipped when the total is zero or the value passes 100, so the bar
                // never shows more than 100%.
                if (activity.totalDurationSeconds != 0 && percentage <= 100) {
                    activity.progressSeekBar.setProgress(percentage);
                    activity.progressText.setText(percentage + "%");
                }
                String.format("frame: %d, time: %d", progress.frame, progress.time);
            }
        });
    }
}
