package fragments;

import java.util.ArrayList;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * My works tab: the cut videos (folder vcut1).
 */
public class VideoCutFragment extends MyWorkListFragment {
    /** The files listed, newest first; the page listener shows the banner when it holds two or more. */
    public static ArrayList<String> items = new ArrayList<>();

    /**
     * Passes the shared static list and the video flag up, so rows use VideoFileAdapter.
     */
    public VideoCutFragment() {
        super(R.string.vcut1, items, true);
    }
}
