package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import models.MediaItem;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * Song list of the audio cutter's picker. It shows {@link #displayedItems} (the search filter's
 * result, at first all songs) and reports a tap with the song's index in {@link #allItems}, so the
 * index stays right while a filter is on.
 */
public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.SongHolder> {
    public final Context context;
    /** Every song, in the order the picker loaded them. */
    public final ArrayList<MediaItem> allItems;
    /** The rows on screen; the search watcher refills it from allItems. */
    public final ArrayList<MediaItem> displayedItems;
    public final ItemClickListener listener;

    /**
     * allItems is the caller's own list, while displayedItems starts as a copy, so filtering never
     * changes allItems.
     */
    public MusicAdapter(Context context, ArrayList<MediaItem> all, ItemClickListener listener) {
        this.context = context;
        this.allItems = all;
        this.displayedItems = new ArrayList<>(all);
        this.listener = listener;
    }

    /**
     * Any layout a subclass inflates must also hold a TextView with id name.
     */
    public class SongHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public SongHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
        }
    }

    @NonNull
    @Override
    public SongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_music_adapter, parent, false);
        return new SongHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SongHolder holder, int position) {
        final MediaItem item = displayedItems.get(position);
        holder.nameView.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at tap time using MediaItem's equals. If equal songs
                // repeat, the first one's index is reported.
                int index = allItems.indexOf(item);
                if (index >= 0) {
                    // The listener must not be null, because it is called without a check.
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
