package fragments;

import java.util.ArrayList;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * My works tab: the audio files converted from videos (folder v2a1).
 */
public class VideoToMp3Fragment extends MyWorkListFragment {
    /** The files listed, newest first; the page listener shows the banner when it holds two or more. */
    public static ArrayList<String> items = new ArrayList<>();

    /**
     * Hands the shared static list to the base class, which clears and refills it each time the
     * tab starts.
     */
    public VideoToMp3Fragment() {
        super(R.string.v2a1, items, false);
    }
}
