/*
 * Shows the videos of one folder taken from a list of FolderInfo. The folder is chosen by the
 * index given to the constructor, and each row is one entry of its videoPaths, showing the file
 * name and a Glide thumbnail. The row count and each row's content both read
 * folders.get(position), so that index must be in range for the list. The row height and the
 * image's corner radius are scaled to the screen through CommonUtils.scaleToScreen once per
 * created view holder.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Objects;

import app.converter.listeners.CommonUtils;
import models.FolderInfo;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class VideoListAdapter extends RecyclerView.Adapter {
    /**
     * The activity this adapter was constructed for.
     */
    public Activity activity;
    public ArrayList<FolderInfo> folders;
    /**
     * Index of the folder whose videos are listed, not a row index. Every count and bind reads
     * folders.get(position) again, so changing this field changes which folder is shown the next
     * time the list is refreshed.
     */
    public int position;

    public VideoListAdapter(Activity activity, ArrayList<FolderInfo> folders, int position) {
        this.activity = activity;
        this.folders = folders;
        this.position = position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bg_videolist_adapter, viewGroup, false);
        return new FolderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        // Throws NullPointerException at once if the chosen folder slot holds null.
        Objects.requireNonNull(folders.get(position));
        // Row i shows the i-th video of the chosen folder: its name and a thumbnail.
        String path = folders.get(position).videoPaths.get(i);
        ((TextView) folderViewHolder.itemView.findViewById(R.id.foldername)).setText(CommonUtils.getFileName(path));
        // Glide loads the video path asynchronously and draws a frame of it into the rounded
        // image.
        Glide.with(activity).load(path).into(folderViewHolder.folderImage);
    }

    @Override
    public int getItemCount() {
        // The row count is the chosen folder's number of videos; an index outside folders throws
        // IndexOutOfBoundsException here.
        Objects.requireNonNull(folders.get(position));
        return folders.get(position).videoPaths.size();
    }

    /**
     * Static, so it holds no reference to the adapter; each row only needs its own views.
     */
    public static class FolderViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainLayout;
        public RoundedImageView folderImage;
        
        public FolderViewHolder(View view) {
            super(view);
            mainLayout = view.findViewById(R.id.mainlay);
            folderImage = view.findViewById(R.id.folder_img);
            ImageView imageView = view.findViewById(R.id.play_icon);
            TextView textView = view.findViewById(R.id.foldername);
            RelativeLayout relativeLayout = view.findViewById(R.id.centerLay);
            ImageView videoIcon = view.findViewById(R.id.video_icon);
            TextView durationView = view.findViewById(R.id.duration);
            TextView dateView = view.findViewById(R.id.date);
            // Sizing is done in the holder constructor, so it runs once per created view rather
            // than on every bind. The height is the design value 300 passed through scaleToScreen.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.scaleToScreen(300));
            mainLayout.setLayoutParams(params);
            // The corner radius is also scaled from the design value 15, so it keeps its
            // proportion to the row height on any screen.
            folderImage.setCornerRadius(CommonUtils.scaleToScreen(15));
        }
    }
}
