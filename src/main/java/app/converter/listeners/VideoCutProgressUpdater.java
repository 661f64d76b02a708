// The video cutter's playback tick.
package app.converter.listeners;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;

/**
 * Runnable holding the cutter activity. Each run makes one tick call and schedules nothing itself.
 */
public final class VideoCutProgressUpdater implements Runnable {
    private final VideoCutActivity activity;

    public VideoCutProgressUpdater(VideoCutActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves the play-head and stops playback at the slice's right handle.
     */
    @Override
    public void run() {
        activity.updatePlaybackProgress();
    }
}
