/*
 * Media-scan completion callback for Video_Player. Once the scan returns a content URI, it builds
 * a share intent for the video with a promotional text, the given title as subject and title, and
 * the URI as stream, then opens a chooser.
 */
package app.converter.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video_Player;

public class ShareListener implements MediaScannerConnection.OnScanCompletedListener {
    public final String title;
    public final Video_Player player;


    public ShareListener(Video_Player player, String title) {
        this.player = player;
        this.title = title;

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        // The app name is read from the application label at runtime, so it follows the installed
        // label.
        String appName = player.getApplicationInfo().loadLabel(this.player.getPackageManager()).toString();
        intent.putExtra("android.intent.extra.TEXT", "Hey, Please Check Out Our " + appName + ": https://play.google.com/store/apps/details?id=" + this.player.getPackageName());
        intent.putExtra("android.intent.extra.SUBJECT", this.title);
        intent.putExtra("android.intent.extra.TITLE", this.title);
        // The scanned file is shared through the content URI from the scan, not through a file
        // path.
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.player.startActivity(Intent.createChooser(intent, "share_this_video"));
    }
}
