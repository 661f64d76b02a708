/*
 * Shows a list of audio file paths in a RecyclerView, one row per path with the file name and a
 * size rounded to KB or MB. Each bound row gets a fresh AudioClickListener that holds this adapter
 * and the row position, and reads files and activity back through it. The list passed to the
 * constructor is stored as given, without a copy.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.handlers.ItemActionHandler;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class AudioFileAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Paths in display order; a row position indexes straight into this list.
     */
    public ArrayList<String> files;

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView;

        public AudioViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            sizeView = view.findViewById(R.id.sizee);
            ImageView musicIcon = view.findViewById(R.id.music_icon);
        }
    }

    public AudioFileAdapter(Activity activity, ArrayList<String> arrayList, ItemActionHandler itemActionHandler) {
        this.activity = activity;
        files = arrayList;
    }

    /**
     * Returns a plain file's byte length, or, for a directory, the recursive sum over its
     * children. For a path that does not exist, isDirectory is false and length gives 0.
     * requireNonNull throws NullPointerException when listFiles returns null, as it does for a
     * directory that cannot be read.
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


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bg_audio_adapter_creation, viewGroup, false);
        return new AudioViewHolder(inflate);
    }

    public int getFileCount() {
        return files.size();
    }


    /**
     * The id is just the position, so it follows the slot, not the file, if the list is reordered.
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return files.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewHolder, @SuppressLint("RecyclerView") final int pos) {
        AudioViewHolder audioViewHolder = (AudioViewHolder) recyclerViewHolder;

        // Bytes are divided by 1000 for KB, then by 1024 for MB, truncating each time. For
        // example, 5,000,000 bytes gives 5000 KB, which is at least 1024, so 5000/1024 = 4 MB;
        // 800,000 bytes stays 800 KB.
        int i = (int) (totalSize(new File(files.get(pos))) / 1000.0);
        if (i >= 1024) {
            i = i / 1024;
            audioViewHolder.sizeView.setText("File size - " + i + " MB");
        } else {
            audioViewHolder.sizeView.setText("File size - " + i + " KB");
        }

        audioViewHolder.nameView.setText(new File(files.get(pos)).getName());
        // A new listener is made on every bind and captures pos, so a recycled row always clicks
        // through to its current path.
        audioViewHolder.itemView.setOnClickListener(new AudioClickListener(this,pos));
    }
}
