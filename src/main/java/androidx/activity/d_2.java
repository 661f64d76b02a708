// The video cutter's playback tick: an app lambda that R8 placed in this package.
package androidx.activity;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;

public final class d_2 implements Runnable {
    private final VideoCutActivity activity;

    public d_2(VideoCutActivity activity) {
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
