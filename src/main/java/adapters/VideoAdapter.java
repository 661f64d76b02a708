/*
 * Binds gallery video rows into cards, filling each VideoEntry row with its name, formatted
 * duration and thumbnail. Any other row is cleared, so a recycled holder shows nothing stale.
 * Building an adapter also publishes its list through the static items field, so code elsewhere
 * can read the rows behind a tapped position.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.converter.listeners.CommonUtils;
import listeners.RowClickListener;
import media.VideoEntry;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * Lists gallery videos (VideoEntry rows) with a thumbnail, name and length; a tap goes to the
 * listener with the row's position.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    /** The list of the adapter built last; the folder screen's tap handler reads rows from it. */
    public static ArrayList<Object> items = new ArrayList<>();

    /**
     * Glide requests are tied to this activity's lifecycle.
     */
    private final Activity activity;
    private final RowClickListener listener;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private final ArrayList<Object> videos;

    public VideoAdapter(Activity activity, RowClickListener listener, ArrayList<Object> videos) {
        this.activity = activity;
        this.listener = listener;
        this.videos = videos;
        // The field is overwritten on each construction with the same list object, not a copy, so
        // it always holds the most recently built adapter's rows.
        items = videos;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery_video, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        Object row = videos.get(position);
        if (row instanceof VideoEntry) {
            VideoEntry entry = (VideoEntry) row;
            // When the media item has no name, the file name taken from the source path is shown
            // instead.
            holder.nameView.setText(entry.item.getName() != null ? entry.item.getName() : CommonUtils.getFileName(entry.source));
            holder.durationView.setText(CommonUtils.formatDuration(entry.item.getDuration()));
            Glide.with(activity).load(entry.source).into(holder.thumbnail);
        } else {
            holder.nameView.setText(null);
            holder.durationView.setText(null);
            holder.thumbnail.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time so it stays right after rows move;
                // NO_POSITION means the holder is being removed.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION && listener != null) {
                    listener.onItemClick(view, current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return videos == null ? 0 : videos.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView nameView;
        public final TextView durationView;

        public VideoHolder(@NonNull View view) {
            super(view);
            thumbnail = view.findViewById(R.id.video_thumb);
            nameView = view.findViewById(R.id.video_name);
            durationView = view.findViewById(R.id.video_duration);
        }
    }
}
