package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.content.Intent;

import app.ads4.AdConfig;

import listener.ItemClickListener;

import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;

/**
 * Opens the audio cutter for the tapped song, after an interstitial when one is configured.
 */
public class MusicItemClickListener implements ItemClickListener {

    public final MusicListActivity.SongLoader holder;

    public MusicItemClickListener(MusicListActivity.SongLoader itemHolder) {

        holder = itemHolder;
    }

    @Override
    public void onItemClick(final int position) {
        if (AdConfig.isAdsEnabled(holder.musicListActivity)) {
            if (!AdConfig.interstitialAdId.equals("")) {
                AdConfig.showInterstitialAd(holder.musicListActivity.activity, AdConfig.interstitialAdId, new AdConfig.AdActionCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(holder.musicListActivity, AudioCutterActivity.class);
                        intent.putExtra("filename", holder.musicListActivity.musicList.get(position).path);
                        holder.musicListActivity.startActivity(intent);

                    }
                });
            } else {
                Intent intent = new Intent(holder.musicListActivity, AudioCutterActivity.class);
                intent.putExtra("filename", holder.musicListActivity.musicList.get(position).path);
                holder.musicListActivity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(holder.musicListActivity, AudioCutterActivity.class);
            intent.putExtra("filename", holder.musicListActivity.musicList.get(position).path);
            holder.musicListActivity.startActivity(intent);
        }
    }
}
