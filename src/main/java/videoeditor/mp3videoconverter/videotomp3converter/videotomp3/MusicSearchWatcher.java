/*
 * Narrows the song list of the activity owned by a SongLoader while the user types. After each
 * edit, afterTextChanged refills the adapter's displayedItems from its untouched allItems and
 * notifies the adapter, so deleting the query restores every song.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.text.Editable;
import android.text.TextWatcher;

import adapters.MusicAdapter;

import models.MediaItem;

import java.util.Locale;

public class MusicSearchWatcher implements TextWatcher {

    public final MusicListActivity.SongLoader owner;

    public MusicSearchWatcher(MusicListActivity.SongLoader owner) { this.owner = owner; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        MusicAdapter adapter = owner.activity.songAdapter;
        // The text is read back from searchInput and lowercased in the default locale, as is each
        // name below. The match is a case-insensitive substring test, so typing "live" keeps
        // "Alive.mp3".
        String query = owner.activity.searchInput.getText().toString().toLowerCase(Locale.getDefault());
        // shows only the songs whose name contains the query, or all of them for an empty query
        adapter.displayedItems.clear();
        if (query.length() == 0) {
            adapter.displayedItems.addAll(adapter.allItems);
        } else {
            for (MediaItem item : adapter.allItems) {
                if (item.name.toLowerCase(Locale.getDefault()).contains(query)) {
                    adapter.displayedItems.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

}
