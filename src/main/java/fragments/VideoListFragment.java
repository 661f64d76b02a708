package fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.FolderListAdapter;
import adapters.VideoAdapter;
import app.callbacks.ActionDispatcher;
import app.converter.listeners.ActivityHolder;
import app.converter.listeners.MediaLoadTask;
import listeners.RowClickListener;
import media.MediaQuery;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * The gallery's folders tab: the video folders of the media store, loaded by MediaLoadTask. A
 * tapped folder's videos go into the static videos list, which FoldervideoList shows.
 */
public class VideoListFragment extends Fragment {
    /** The videos (VideoEntry rows) of the folder tapped last. */
    public static ArrayList<Object> videos = new ArrayList<>();

    /** The folders (FolderItem rows), rebuilt by MediaLoadTask. */
    public ArrayList<Object> folders = new ArrayList<>();
    /**
     * Starts as the same object as the static videos list, and stays in step only while neither
     * field is reassigned.
     */
    public ArrayList<Object> videoItems = videos;
    public MediaQuery.Result mediaCursor;
    public TextView titleView;
    public View loadingView;
    public RelativeLayout emptyView;
    public VideoAdapter videoAdapter;
    public FolderListAdapter folderAdapter;
    public RecyclerView folderRecyclerView;
    /** Handles a tap on a folder row. */
    public RowClickListener rowClickListener = new ActionDispatcher(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery_folders, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.folder_title);
        loadingView = view.findViewById(R.id.folder_loading);
        emptyView = view.findViewById(R.id.folder_empty);
        folderRecyclerView = view.findViewById(R.id.folder_list);
        // MediaLoadTask runs on its own thread. getActivity() is read here, while the view is
        // being created, and passed along with the fragment.
        new Thread(new MediaLoadTask(new FolderHolder(getActivity(), this))).start();
    }

    /** Hands the fragment to MediaLoadTask. */
    public static class FolderHolder extends ActivityHolder {
        public final VideoListFragment fragment;

        /**
         * The activity goes to ActivityHolder; the fragment is kept beside it in this holder.
         */
        public FolderHolder(Activity activity, VideoListFragment fragment) {
            super(activity);
            this.fragment = fragment;
        }
    }
}
