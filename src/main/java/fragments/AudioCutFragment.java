package fragments;

import java.util.ArrayList;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * My works tab: the cut audio files (folder acut).
 */
public class AudioCutFragment extends MyWorkListFragment {
    /** The files listed, newest first; the page listener shows the banner when it holds two or more. */
    public static ArrayList<String> items = new ArrayList<>();

    /**
     * Hands the shared static list to the base class, which refills it on each start.
     */
    public AudioCutFragment() {
        super(R.string.acut, items, false);
    }
}
