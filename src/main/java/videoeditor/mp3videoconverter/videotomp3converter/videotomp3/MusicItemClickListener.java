/*
 * Opens the audio cutter screen for the song tapped in the music list and passes that song's path
 * as the "filename" extra. When ads may be shown and an interstitial unit id is set, the screen
 * opens only once the interstitial's finished callback runs. In every other case it opens at once.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.content.Intent;

import app.ads4.AdConfig;

import adapters.ItemClickListener;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

public class MusicItemClickListener implements ItemClickListener {

    /**
     * The song list and the activity used to start the cutter screen are both reached through this
     * loader.
     */
    public final MusicListActivity.SongLoader holder;

    public MusicItemClickListener(MusicListActivity.SongLoader itemHolder) {

        holder = itemHolder;
    }

    @Override
    public void onItemClick(final int position) {
        // All three branches build the same intent; the only difference is whether an interstitial
        // comes first.
        if (AdConfig.canShowAds(holder.musicListActivity)) {
            if (!AdConfig.interstitialAdUnitId.equals("")) {
                AdConfig.showInterstitialAd(holder.musicListActivity.activity, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(holder.musicListActivity, AudioCutterActivity.class);
                        // The position must be a valid index into the activity's songs list at the
                        // moment the intent is built, or get throws.
                        intent.putExtra("filename", holder.musicListActivity.songs.get(position).path);
                        holder.musicListActivity.startActivity(intent);

                    }
                });
            } else {
                Intent intent = new Intent(holder.musicListActivity, AudioCutterActivity.class);
                intent.putExtra("filename", holder.musicListActivity.songs.get(position).path);
                holder.musicListActivity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(holder.musicListActivity, AudioCutterActivity.class);
            intent.putExtra("filename", holder.musicListActivity.songs.get(position).path);
            holder.musicListActivity.startActivity(intent);
        }
    }
}
