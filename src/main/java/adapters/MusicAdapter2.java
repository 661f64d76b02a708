package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import models.MediaItem;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * Song list of the merge picker: the cutter picker's list and tap mapping, with a mark on each row
 * whose path is in the selection.
 */
public class MusicAdapter2 extends MusicAdapter {
    /** The picked songs, shared with the picker; read only here. */
    public final ArrayList<MediaItem> selectedItems;

    /**
     * The selection list is kept, not copied, so the picker's changes show from the next bind.
     */
    public MusicAdapter2(Context context, ArrayList<MediaItem> all, ArrayList<MediaItem> selected, ItemClickListener listener) {
        super(context, all, listener);
        this.selectedItems = selected;
    }

    /** A song counts as selected when a selected song has the same path. */
    public boolean isSelected(MediaItem item) {
        // This is a linear scan for every bound row. Each selected song needs a non-null path,
        // because equals is called on it.
        for (MediaItem selected : selectedItems) {
            if (selected.path.equals(item.path)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public SongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This layout must hold both the name TextView and the select_mark ImageView.
        return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_music_select_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongHolder holder, int position) {
        // The parent binds the name and the tap mapping; only the mark is added here.
        super.onBindViewHolder(holder, position);
        ImageView selectMark = holder.itemView.findViewById(R.id.select_mark);
        selectMark.setImageResource(isSelected(displayedItems.get(position)) ? R.drawable.ic_selected : R.drawable.ic_select);
    }
}
