/*
 * Handles a tap on one row of the audio list. It stores the row's path in the shared
 * CommonUtils.outputPath, then checks with a throwaway MediaPlayer that the file can be prepared
 * before it opens MusicPlayerActivity. If the device is online and the interstitial ad unit id is
 * non-empty, the player screen opens only from the ad's onFinished callback; in every other case
 * it opens at once. A file that fails to prepare is deleted and the user sees a short toast.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.ads4.AdConfig;
import app.converter.listeners.CommonUtils;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicPlayerActivity;

public class AudioClickListener implements View.OnClickListener {
    public final AudioFileAdapter adapter;
    /**
     * Row index into adapter.files, fixed when the row was bound.
     */
    public final int position;


    public AudioClickListener(AudioFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }



    @Override
    public void onClick(View view) {
        // The Intents below carry no extras, so the chosen path is left in this static field. It
        // is set before the try so the catch block can read it as well.
        CommonUtils.outputPath = adapter.files.get(position);
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(CommonUtils.outputPath);
            // prepare() only probes whether the file can be opened. On success the player is
            // released without playing, and a failure goes to the catch.
            mediaPlayer.prepare();
            if (AdConfig.isNetworkAvailable(adapter.activity)) {
                if (!AdConfig.interstitialAdUnitId.equals("")) {

                    // Starting the activity inside onFinished means the player screen opens only
                    // once the ad flow reports that it has finished.
                    AdConfig.showInterstitialAd(adapter.activity, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                        @Override
                        public void onFinished() {
                            Intent myIntent = new Intent(adapter.activity, MusicPlayerActivity.class);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            adapter.activity.startActivity(myIntent);
                        }
                    });

                } else {
                    Intent myIntent = new Intent(adapter.activity, MusicPlayerActivity.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.activity.startActivity(myIntent);
                }
            } else {
                Intent myIntent = new Intent(adapter.activity, MusicPlayerActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.activity.startActivity(myIntent);
            }
            // The probe player is released here in every success branch, right after the call
            // above returns, without waiting for the ad callback.
            mediaPlayer.release();

        } catch (Exception s) {
            s.toString();
            // Any exception from setDataSource or prepare, such as a missing or unreadable file,
            // lands here: the file at the stored path is deleted and the player freed.
            File file = new File(CommonUtils.outputPath);
            boolean delete = file.delete();
            mediaPlayer.release();
            Toast.makeText(adapter.activity, "Might be Corrupted", Toast.LENGTH_SHORT).show();
        }

    }
}
