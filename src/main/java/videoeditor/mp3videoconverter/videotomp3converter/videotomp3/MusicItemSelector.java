package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import adapters.ItemClickListener;

import models.MediaItem;

/**
 * Toggles a tapped song in or out of the selection, comparing songs by path rather than by object
 * identity.
 */
public  class MusicItemSelector implements ItemClickListener {

    public final MusicListActivity2.LoadSongsTask owner;

    public MusicItemSelector(MusicListActivity2.LoadSongsTask owner) { this.owner = owner; }

    @Override
    public void onItemClick(int position) {

        // The position indexes allSongs: the adapter reports the index in its full list, so taps
        // map to the right song also while the search filter is on.
        MediaItem media = owner.activity.allSongs.get(position);
        int pos = -1;
        boolean found = false;

        // The loop keeps going after a match, so with duplicate paths the last matching index is
        // the one removed.
        for (int index = 0; index < owner.activity.selectedSongs.size(); index++)
            if (owner.activity.selectedSongs.get(index).path.equals(media.path)) {
                pos = index;
                found = true;
            }

        if (found) {
            owner.activity.selectedSongs.remove(pos);
        } else {
            owner.activity.selectedSongs.add(media);
        }

        owner.activity.songAdapter.notifyDataSetChanged();
    }

}
