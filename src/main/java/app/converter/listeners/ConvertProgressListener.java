/*
 * Turns FFmpeg progress statistics into a percentage on a Video2AudioActivity, posting the update
 * to the UI thread because views may only be changed there.
 */
package app.converter.listeners;

import ffmpeg.ProgressListener;
import ffmpeg.ProgressStatistics;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class ConvertProgressListener implements ProgressListener {
    private final Video2AudioActivity activity;
    private final int totalDuration;

    public ConvertProgressListener(Video2AudioActivity activity, int totalDuration) {
        this.activity = activity;
        this.totalDuration = totalDuration;
    }

    @Override
    public void onProgress(ProgressStatistics statistics) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, time 30000 over totalDuration 60 gives 50000, and the next line
                // passes 50000 / 1000 = 50 along with the duration.
                activity.pendingCount = (int) ((statistics.time / (float) totalDuration) * 100);
                activity.setVolumePercent(activity.pendingCount / 1000, totalDuration);
                String.format("frame: %d, time: %d", statistics.frameNumber, statistics.time);
            }
        });
    }
}
