/*
 * Share button on the music player. It scans the file at CommonUtils.outputPath first and lets
 * ShareScanListener build the share intent from the content URI that the scan returns, using the
 * subject "Share".
 */
package app.converter.listeners;

import android.media.MediaScannerConnection;
import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicPlayerActivity;

public class ShareClickListener implements View.OnClickListener {
    private final MusicPlayerActivity activity;

    public ShareClickListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MusicPlayerActivity activity = this.activity;
        String outputPath = CommonUtils.outputPath;
        MediaScannerConnection.scanFile(activity, new String[]{outputPath}, null, new ShareScanListener(activity, "Share"));
    }
}
