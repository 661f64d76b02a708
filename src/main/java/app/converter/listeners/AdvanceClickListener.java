/*
 * Shows the advanced audio options dialog for a Video2AudioActivity, or a short toast when the
 * selected format is 1. The dialog is prefilled from the activity's frequency, channel mode, fade
 * and volume fields. Each option row gets a listener holding its label view. The cancel and done
 * listeners receive the dialog, and done also receives the four labels.
 */
package app.converter.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class AdvanceClickListener implements View.OnClickListener {
    private final Video2AudioActivity activity;

    public AdvanceClickListener(Video2AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Format 1 is the AAC branch in ConvertClickListener, which copies the audio stream with
        // -acodec copy and passes none of these settings to FFmpeg.
        if (activity.selectedFormat != 1) {
            activity.onPause();
            Dialog dialog = new Dialog(activity, R.style.UserDialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Must come before setContentView, because Android rejects window features requested
            // after content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.bg_advance_popup);
            // The back key and outside taps do not close it; only the cancel and done listeners
            // are given the dialog.
            dialog.setCancelable(false);

            TextView frequency = dialog.findViewById(R.id.frequency);
            TextView channel = dialog.findViewById(R.id.channel);
            TextView fadeIn = dialog.findViewById(R.id.fade_in);
            TextView fadeOut = dialog.findViewById(R.id.fade_out);
            TextView volume = dialog.findViewById(R.id.volume_percent);
            SeekBar volumeSeek = dialog.findViewById(R.id.volume_seek);
            // Volume is a percentage from 0 to 300; ConvertClickListener divides it by 100 for the
            // MP3 volume filter, so 300 becomes a gain of 3.0.
            volumeSeek.setMax(300);
            volumeSeek.setProgress(activity.volume);
            volume.setText(activity.volume + "%");

            TextView cancel = dialog.findViewById(R.id.cancel);
            TextView done = dialog.findViewById(R.id.done);

            frequency.setText(activity.frequency);
            channel.setText(activity.channelMode);
            fadeIn.setText(activity.fadeInOption);
            fadeOut.setText(activity.fadeOutOption);

            ((LinearLayout) dialog.findViewById(R.id.sel_frequency)).setOnClickListener(new Video2AudioFrequencyListener(activity, frequency));
            ((LinearLayout) dialog.findViewById(R.id.sel_channel)).setOnClickListener(new Video2AudioChannelListener(activity, channel));
            ((LinearLayout) dialog.findViewById(R.id.sel_fade_in)).setOnClickListener(new Video2AudioFadeInListener(activity, fadeIn));
            ((LinearLayout) dialog.findViewById(R.id.sel_fade_out)).setOnClickListener(new Video2AudioFadeOutListener(activity, fadeOut));
            cancel.setOnClickListener(new Video2AudioDialogCancelListener(activity, dialog));
            done.setOnClickListener(new Video2AudioSaveListener(activity, frequency, channel, fadeIn, fadeOut, dialog));
            volumeSeek.setOnSeekBarChangeListener(new Video2AudioVolumeListener(activity, volume));

            dialog.show();
        } else {
            Toast.makeText(activity.hostActivity, activity.getResources().getString(R.string.not_for_this_format), Toast.LENGTH_SHORT).show();
        }
    }
}
