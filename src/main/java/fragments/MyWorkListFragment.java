package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.converter.listeners.CommonUtils;
import app.handlers.ItemActionHandler;
import app.ui.AudioFileAdapter;
import app.ui.VideoFileAdapter;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * One tab of My works: the files in one output folder, Downloads/&lt;app_name&gt;/&lt;folder&gt;,
 * newest first, shown through AudioFileAdapter or VideoFileAdapter. The list it fills is the
 * subclass's static {@code items}, which the page listener reads to decide on the banner. The
 * folder is read again each time the tab starts, so results made meanwhile (or files a row deleted
 * as corrupted) show up when the screen comes back.
 */
public abstract class MyWorkListFragment extends Fragment implements ItemActionHandler {
    private final int folderRes;
    /**
     * The subclass's static list, shared with the page listener. It is cleared and refilled here
     * but never replaced, so every reader sees the same object.
     */
    private final ArrayList<String> files;
    private final boolean videos;
    private RecyclerView.Adapter<?> adapter;
    private TextView emptyView;

    /**
     * @param folderRes the string naming the output sub-folder, as its writer uses it
     * @param files     the subclass's static items list, filled here
     * @param videos    true for video files (VideoFileAdapter), false for audio (AudioFileAdapter)
     */
    protected MyWorkListFragment(int folderRes, ArrayList<String> files, boolean videos) {
        this.folderRes = folderRes;
        this.files = files;
        this.videos = videos;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_work, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.list);
        emptyView = view.findViewById(R.id.empty_text);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Each adapter receives this same list object, so reload only has to notify it after
        // refilling.
        if (videos) {
            adapter = new VideoFileAdapter(requireContext(), files, this);
        } else {
            adapter = new AudioFileAdapter(requireActivity(), files, this);
        }
        list.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        reload();
    }

    /** Reads the folder again into the static list and redraws the rows. */
    public void reload() {
        // The path is the output directory, a slash, then the folder string; a missing folder
        // simply yields no files.
        File folder = new File(CommonUtils.getOutputDirectory(requireContext()) + "/" + getString(folderRes));
        files.clear();
        files.addAll(listFiles(folder));
        // These null checks let reload run before the view exists; the list is still refilled
        // then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (emptyView != null) {
            emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** The paths of the visible plain files in the folder, newest first; none if it is missing. */
    public static ArrayList<String> listFiles(File folder) {
        ArrayList<File> found = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable; that yields an empty
        // list rather than an error.
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile() && !child.isHidden()) {
                    found.add(child);
                }
            }
        }
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped for descending order: a file modified at 2000 ms sorts
                // before one modified at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ArrayList<String> paths = new ArrayList<>();
        for (File file : found) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
