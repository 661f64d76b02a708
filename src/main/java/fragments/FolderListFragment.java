/*
 * Loads the media store's videos on a worker thread, filters them, and hands the result to a
 * VideoAdapter on the UI thread, replacing the loading view with the list or the empty view. A tap
 * checks the file's own length and stores the path and mode in shared CommonUtils statics. It then
 * opens the chosen screen either directly or after an interstitial, through the same callback.
 */
package fragments;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import adapters.VideoAdapter;
import app.ads4.AdConfig;
import app.converter.listeners.CommonUtils;
import folderlist.AudioAdCallback;
import folderlist.CutAdCallback;
import listeners.RowClickListener;
import media.MediaItem;
import media.MediaQuery;
import media.VideoEntry;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * The gallery's "all videos" tab. A tapped video opens the cutter or the video to audio screen,
 * as a tap in a folder's list does.
 */
public class FolderListFragment extends Fragment implements RowClickListener {
    /**
     * Backing list of the adapter, refilled in place so the adapter and onItemClick always read
     * the same rows.
     */
    private final ArrayList<Object> allVideos = new ArrayList<>();
    private RecyclerView videoList;
    private View loadingView;
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery_videos, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoList = view.findViewById(R.id.video_list);
        loadingView = view.findViewById(R.id.video_loading);
        emptyView = view.findViewById(R.id.video_empty);
        videoList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The worker thread and the UI callback use this captured activity, since the fragment may
        // be detached by the time they run.
        final Activity activity = requireActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query and the file checks run off the main thread.
                final ArrayList<Object> found = loadVideos(activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment was removed while the query ran, its views are left
                        // alone.
                        if (!isAdded()) {
                            return;
                        }
                        // Clearing and refilling keeps the same list object that the adapter and
                        // onItemClick read.
                        allVideos.clear();
                        allVideos.addAll(found);
                        loadingView.setVisibility(View.GONE);
                        emptyView.setVisibility(allVideos.isEmpty() ? View.VISIBLE : View.GONE);
                        // The adapter is built only after the list is filled, and building it also
                        // updates VideoAdapter.items.
                        videoList.setAdapter(new VideoAdapter(activity, FolderListFragment.this, allVideos));
                    }
                });
            }
        }).start();
    }

    /**
     * Every video with a path, an id above 0, at least 1.5 s long and an existing file that is not
     * .wmv, newest first (the same rules as a folder's list).
     */
    private static ArrayList<Object> loadVideos(Activity activity) {
        ArrayList<Object> found = new ArrayList<>();
        MediaQuery.Result result = MediaQuery.query(activity.getContentResolver(), MediaQuery.options(true, false));
        for (int index = 0; index < result.getCount(); index++) {
            MediaItem item = (MediaItem) result.itemAt(index);
            // A 1200 ms video fails the 1500 ms check and is left out, while a 1500 ms video
            // passes.
            if (!TextUtils.isEmpty(item.getPath()) && item.getId() > 0L && item.getDuration() >= 1500L) {
                File file = new File(item.getPath());
                if (file.exists() && !file.getName().endsWith(".wmv")) {
                    found.add(new VideoEntry(item));
                }
            }
        }
        return found;
    }

    /**
     * Opens the tapped video if it lasts at least a second: the cutter in cutter mode, else the
     * video to audio screen, behind an interstitial when one can be shown.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Rows that are not VideoEntry are ignored.
        if (!(allVideos.get(position) instanceof VideoEntry)) {
            return;
        }
        Activity activity = requireActivity();
        String source = ((VideoEntry) allVideos.get(position)).source;
        long duration;
        // The length is read from the file's own metadata at tap time, on the main thread.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source);
            // If the metadata is missing or not a number, parseLong throws, and the catch sets the
            // duration to 0.
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            duration = 0;
        } finally {
            // A failure to release is ignored so that tap handling goes on.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // For example, metadata of 800 ms, or 0 after a read failure, shows the toast, while 1500
        // ms opens the screen.
        if (duration < 1000L) {
            Toast.makeText(activity, "Can't Play This Video", Toast.LENGTH_LONG).show();
            return;
        }
        // These statics hand the choice to the opened screen, since the intents carry no extras.
        CommonUtils.selectedVideoPath = source;
        // The chained assignment gives both isConverting and resolutionEnabled the value of
        // cutterMode.
        CommonUtils.isConverting = CommonUtils.resolutionEnabled = CommonUtils.cutterMode;
        AdConfig.AdActionCallback open = CommonUtils.cutterMode ? new CutAdCallback(activity) : new AudioAdCallback(activity);
        // The interstitial is tried only when ads are allowed and a unit id is set; otherwise the
        // callback opens the screen at once.
        if (AdConfig.canShowAds(activity) && !AdConfig.interstitialAdUnitId.equals("")) {
            AdConfig.showInterstitialAd(activity, AdConfig.interstitialAdUnitId, open);
        } else {
            open.onFinished();
        }
    }
}
