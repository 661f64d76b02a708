/*
 * Called when the media scan of the output ends. It sends the scanned audio through the system
 * share chooser along with a text that names the app label and links to its store page.
 */
package app.converter.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicPlayerActivity;

public class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    private final String subject;
    private final MusicPlayerActivity activity;

    public ShareScanListener(MusicPlayerActivity activity, String subject) {
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("audio/*");
        intent.putExtra("android.intent.extra.TEXT", "Hey, Please Check Out Our " + activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString() + ": " + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TITLE", subject);
        // The stream is the URI from the scan callback, which is null when the file was not added
        // to the media store.
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(Intent.createChooser(intent, "share_this_video"));
    }
}
