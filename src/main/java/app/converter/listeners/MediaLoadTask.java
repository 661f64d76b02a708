/*
 * Runnable that builds VideoListFragment's folder list. It queries media through MediaQuery and
 * takes the folder-to-bucket map from the cursor. For each folder it re-queries that bucket and
 * counts the items that pass a validity filter, adding a FolderItem only when the count is at
 * least one. Then, on the holder activity's UI thread, it hides the loading view and installs the
 * video and folder adapters. The holder must be a VideoListFragment.FolderHolder.
 */
package app.converter.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import folderlist.FolderItem;
import adapter.FolderListAdapter;
import adapters.VideoAdapter;
import media.MediaItem;
import media.MediaQuery;
import fragments.VideoListFragment;

public class MediaLoadTask implements Runnable {

    public final ActivityHolder holder;

    public MediaLoadTask(ActivityHolder activity) {

        this.holder = activity;
    }

    @Override
    public void run() {
        // The cast needs a FolderHolder; any other ActivityHolder subclass throws
        // ClassCastException here.
        VideoListFragment.FolderHolder f = (VideoListFragment.FolderHolder) holder;
        MediaQuery.Options options = MediaQuery
                .options(true, true);

        VideoListFragment videos = f.fragment;
        // The first query covers all media and exists only to obtain the folder map below.
        videos.mediaCursor = MediaQuery.query(videos.requireContext().getContentResolver(), options);

        HashMap<String, String> folderMap = videos.mediaCursor.getFolderMap();
        // Earlier results are cleared first so repeated runs do not list a folder twice.
        videos.folders.clear();


        for (Map.Entry<String, String> set :

                folderMap.entrySet()) {
            final String folderName = set.getKey();
            // Entries with a null folder name are skipped; they cannot be shown or queried.
            if (folderName == null) {
                continue;
            }
            // query again, limited to this folder
            options.bucketId = folderMap.get(folderName);

            // Without this query mediaCursor would still hold the previous result, and the count
            // below would run over it.
            if (videos.isAdded()) {
                videos.mediaCursor = MediaQuery.query(videos.requireActivity().getContentResolver(), options);
            }
            int count = 0;
            // An item counts only if it is non-null, has a non-empty path, an id above 0, a
            // duration of at least 1500, and a file that still exists on disk. For example, an
            // item with duration 1200 is left out of the count.
            for (int i = 0; i < videos.mediaCursor.getCount(); i++) {
                MediaItem music = ((MediaItem) videos.mediaCursor.itemAt(i));
                if (music == null
                        || TextUtils
                        .isEmpty(music.getPath())
                        || music.getId() <= 0
                        || music.getDuration() < 1500
                        || !new File(music.getPath())
                        .exists()) {
                    continue;
                }
                count++;
            }
            // Folders where every item fails the filter are not listed.
            if (count < 1) {
                continue;
            }
            // The count shown is the filtered count; the thumbnail is the folder's first video.
            FolderItem folder = new FolderItem(
                    folderName,
                    folderMap.get(folderName),
                    ((MediaItem) videos.mediaCursor.itemAt(0)).getPath(),
                    String.valueOf(count)
            );

            // The count shown is the filtered count, while the thumbnail is taken from the
            // cursor's item 0 without the filter.
            videos.folders.add(folder);
        }
        // Without an activity the folders are still collected, but no view or adapter is touched.
        if (holder.activity != null) {
            holder.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VideoListFragment videos1 = ((VideoListFragment.FolderHolder) holder).fragment;

                    videos1.loadingView.setVisibility(View.GONE);

                    // The video adapter is created over the fragment's videoItems and shares the
                    // same row click listener as the folder list.
                    videos1.videoAdapter = new VideoAdapter(videos1.getActivity(), videos1.rowClickListener, videos1.videoItems);

                    videos1.folderAdapter = new FolderListAdapter(videos1.getContext(), videos1.folders,videos1.rowClickListener);
                    videos1.folderRecyclerView.setLayoutManager(new LinearLayoutManager(videos1.getContext()));
                    videos1.folderRecyclerView.setAdapter(videos1.folderAdapter);
                    // The adapter is newly attached over the list just filled in, so the notify
                    // call redraws it with the current folders.
                    videos1.folderAdapter.notifyDataSetChanged();


                }
            });
        }
    }
}
