package fragments;

import java.util.ArrayList;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * My works tab: the merged audio files (folder amerge).
 */
public class AudioMergeFragment extends MyWorkListFragment {
    /** The files listed, newest first; the page listener shows the banner when it holds two or more. */
    public static ArrayList<String> items = new ArrayList<>();

    /**
     * Passes the shared static list up, so the base class can clear and refill it on each start.
     */
    public AudioMergeFragment() {
        super(R.string.amerge, items, false);
    }
}
