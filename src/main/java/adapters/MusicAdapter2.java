package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import models.MediaItem;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * Song list of the merge picker. It shows {@link #displayedItems} (the search filter's result,
 * at first all songs) with a mark on each row whose path is in the selection, and reports a tap
 * with the song's index in {@link #allItems}, so the index stays right while a filter is on.
 */
public class MusicAdapter2 extends RecyclerView.Adapter<MusicAdapter2.SongHolder> {
    public final Context context;
    /** Every song, in the order the picker sorted them. */
    public final ArrayList<MediaItem> allItems;
    /** The rows on screen; the search watcher refills it from allItems. */
    public final ArrayList<MediaItem> displayedItems;
    /** The picked songs, shared with the picker; read only here. */
    public final ArrayList<MediaItem> selectedItems;
    public final ItemClickListener listener;

    public MusicAdapter2(Context context, ArrayList<MediaItem> all, ArrayList<MediaItem> selected, ItemClickListener listener) {
        this.context = context;
        this.allItems = all;
        this.displayedItems = new ArrayList<>(all);
        this.selectedItems = selected;
        this.listener = listener;
    }

    public class SongHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView selectMark;

        public SongHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            selectMark = view.findViewById(R.id.select_mark);
        }
    }

    /** A song counts as selected when a selected song has the same path. */
    public boolean isSelected(MediaItem item) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_music_select_adapter, parent, false);
        return new SongHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SongHolder holder, int position) {
        final MediaItem item = displayedItems.get(position);
        holder.nameView.setText(item.name);
        holder.selectMark.setImageResource(isSelected(item) ? R.drawable.ic_selected : R.drawable.ic_select);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = allItems.indexOf(item);
                if (index >= 0) {
                    listener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }
}
