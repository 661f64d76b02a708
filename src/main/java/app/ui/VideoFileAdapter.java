/*
 * Lists video file paths in a RecyclerView, each row with a Glide-loaded thumbnail, the file name
 * and a size rounded to KB or MB. Each bound row gets a VideoClickListener that holds this adapter
 * and the row position, and reads paths and context back through it. The path list is stored as
 * given, without a copy.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.handlers.ItemActionHandler;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class VideoFileAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Paths in display order; a row position indexes straight into this list.
     */
    public ArrayList<String> paths;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameView;
        public TextView sizeView;


        public VideoViewHolder(@NonNull View view) {
            super(view);
            RelativeLayout mainLayout = view.findViewById(R.id.mainLay);
            this.thumbnail = view.findViewById(R.id.img);
            this.nameView = view.findViewById(R.id.name);
            this.sizeView = view.findViewById(R.id.sizee);
        }
    }

    public VideoFileAdapter(Context context, ArrayList<String> arrayList, ItemActionHandler itemActionHandler) {
        this.context = context;
        paths = arrayList;
    }

    /**
     * Returns a plain file's length in bytes, or, for a directory, the recursive sum of its
     * children. It throws NullPointerException when listFiles returns null for a directory that
     * cannot be listed.
     */
    public static long totalSize(File file) {
        long result;
        if (file.isDirectory()) {
            result = 0;
            for (File child : Objects.requireNonNull(file.listFiles()))
                result += totalSize(child);
        } else {
            result = file.length();
        }
        return result;
    }


    @Override
    public int getItemCount() {
        return paths.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bg_video_adapter_creation, viewGroup, false);
        return new VideoViewHolder(inflate);
    }


    @Override
    public long getItemId(final int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewHolder, @SuppressLint("RecyclerView") final int pos) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) recyclerViewHolder;

        // One File object serves for the name, the size and nothing else; the thumbnail below
        // loads from the raw path string.
        File file = new File(paths.get(pos));
        String name = file.getName();
        videoViewHolder.nameView.setText(name);

        // Bytes are divided by 1000, then by 1024 once the result reaches 1024, truncating each
        // time. For example, 2,500,000 bytes is 2500 KB, which gives 2500/1024 = 2 MB; 1,000,000
        // bytes stays 1000 KB.
        int i = (int) (totalSize(file) / 1000.0);
        if (i >= 1024) {
            i = i / 1024;
            videoViewHolder.sizeView.setText("File size - " + i + " MB");
        } else {
            videoViewHolder.sizeView.setText("File size - " + i + " KB");
        }

        // Glide loads from the path asynchronously and, for a video file, decodes a frame to use
        // as the thumbnail.
        Glide.with(context).load(paths.get(pos)).into(videoViewHolder.thumbnail);
        // The scale type is set on every bind, so a recycled holder always shows its thumbnail
        // center-cropped.
        videoViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A fresh listener captures this bind's pos, so the click always matches the row's current
        // path.
        videoViewHolder.itemView.setOnClickListener(new VideoClickListener(this, pos));

    }
}
