/*
 * Filters the song list of the activity behind a LoadSongsTask as the user types in its search
 * box. Only afterTextChanged does any work: it rebuilds the adapter's displayedItems from allItems
 * and then redraws. allItems itself is never altered, so clearing the box brings the full list
 * back.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.text.Editable;
import android.text.TextWatcher;

import adapters.MusicAdapter2;

import models.MediaItem;

import java.util.Locale;

public class MusicList2SearchWatcher implements TextWatcher {

    public final MusicListActivity2.LoadSongsTask owner;

    public MusicList2SearchWatcher(MusicListActivity2.LoadSongsTask owner) { this.owner = owner; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {  }

    @Override
    public void afterTextChanged(Editable s) {
        MusicAdapter2 adapter = owner.activity.songAdapter;
        // The query comes from the activity's search field rather than from s. Both sides are
        // lowercased in the default locale, so matching ignores case; for example "Rock" matches
        // "rock anthem".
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
