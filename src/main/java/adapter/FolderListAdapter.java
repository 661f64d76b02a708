/*
 * Binds a list of rows into folder cards, each inflated from one layout and filled only when the
 * row is a FolderItem. A tap reports the row's position at the time of the tap. The adapter keeps
 * the list it was given rather than a copy, so the owner must notify it after changing that list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import folderlist.FolderItem;
import listeners.RowClickListener;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * Lists the gallery's folders (FolderItem rows) with the first video's thumbnail, the name and the
 * video count; a tap goes to the listener with the row's position.
 */
public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.FolderHolder> {
    private final Context context;
    /**
     * Rows are typed Object, and only FolderItem rows get their name, count and thumbnail set on
     * bind.
     */
    private final ArrayList<Object> folders;
    private final RowClickListener listener;

    public FolderListAdapter(Context context, ArrayList<Object> folders, RowClickListener listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, and passing the parent still
        // applies the layout's size parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery_folder, parent, false);
        return new FolderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
        Object row = folders.get(position);
        if (row instanceof FolderItem) {
            FolderItem folder = (FolderItem) row;
            holder.nameView.setText(folder.name);
            // The count is a String field, passed as the format argument of the video_count string
            // resource.
            holder.countView.setText(context.getString(R.string.video_count, folder.count));
            // Glide ties the request to the context and replaces any earlier load into this
            // recycled ImageView.
            Glide.with(context).load(folder.thumbnailPath).into(holder.thumbnail);
        }
        // The listener is set again on every bind, because a holder is rebound to other rows as
        // the list scrolls.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind, so it stays
                // right after rows move; it is NO_POSITION while the holder is being removed.
                int current = holder.getAdapterPosition();
                // With a null listener, taps do nothing.
                if (current != RecyclerView.NO_POSITION && listener != null) {
                    listener.onItemClick(view, current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Finds the three views once per inflated row, so binding does no lookups.
     */
    public static class FolderHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView nameView;
        public final TextView countView;

        public FolderHolder(@NonNull View view) {
            super(view);
            thumbnail = view.findViewById(R.id.folder_thumb);
            nameView = view.findViewById(R.id.folder_name);
            countView = view.findViewById(R.id.folder_count);
        }
    }
}
