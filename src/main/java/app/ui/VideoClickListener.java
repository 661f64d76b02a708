/*
 * Handles a tap on one row of VideoFileAdapter. It stores the row's path in the shared
 * CommonUtils.folderPath, checks with a MediaPlayer that the path can be prepared, and then opens
 * Video_Player in a new task. If preparing fails, the file at that path is deleted, the player is
 * released and a long toast is shown.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.converter.listeners.CommonUtils;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video_Player;

public class VideoClickListener implements View.OnClickListener {
    public final VideoFileAdapter adapter;
    public final int position;

    public VideoClickListener(VideoFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {

        // The Intent carries no extras, so the path is left in this static field. It is set before
        // the try so the catch can reach it too.
        CommonUtils.folderPath = adapter.paths.get(position);
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(CommonUtils.folderPath);
            mediaPlayer.prepare();
            Intent myIntent = new Intent(adapter.context, Video_Player.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(myIntent);
            // The player only serves as a probe, so it is freed right after the launch.
            mediaPlayer.release();
        } catch (Exception unused) {
            unused.toString();
            File file = new File(CommonUtils.folderPath);
            boolean delete = file.delete();
            mediaPlayer.release();
            Toast.makeText(adapter.context, "Might be Corrupted", Toast.LENGTH_LONG).show();
        }
    }
}
