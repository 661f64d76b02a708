/*
 * Applies the same progress math as ConvertProgressListener to a VideoCutActivity, labelled with
 * the video_resizing string; the update runs on the UI thread.
 */
package app.converter.listeners;

import ffmpeg.ProgressListener;
import ffmpeg.ProgressStatistics;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;

public class CutProgressListener implements ProgressListener {

    private final VideoCutActivity activity;
    private final int totalDuration;

    public CutProgressListener(VideoCutActivity activity, int totalDuration) {
        this.activity = activity;
        this.totalDuration = totalDuration;
    }

    @Override
    public void onProgress(ProgressStatistics statistics) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With totalDuration 0 the float division gives Infinity, or NaN when time is also
                // 0, and the int cast turns these into Integer.MAX_VALUE or 0.
                activity.currentCutIndex = (int) ((statistics.time / (float) totalDuration) * 100);
                activity.updateProgress(activity.currentCutIndex / 1000, totalDuration, activity.getString(R.string.video_resizing));
                String.format("frame: %d, time: %d", statistics.frameNumber, statistics.time);
            }
        });
    }
}
