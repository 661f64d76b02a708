/*
 * Starts a video-to-audio conversion when clicked. It first builds a non-cancelable progress
 * dialog and stores the dialog, its seek bar, cancel button and percent text on the activity. It
 * then disables the convert button and picks a command builder by selectedFormat: 1 copies the
 * audio into .aac, 2 re-encodes to .m4a, and any other value encodes .mp3. Each builder writes to
 * a new timestamped file under a subfolder of the output directory and puts a format-specific
 * progress listener into Config.b. It then hands the command and a format-specific result handler
 * to FfmpegExecutor.executeAsync.
 */
package app.converter.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import com.arthenica.mobileffmpeg.Config;

import java.io.File;
import java.util.Arrays;

import app.ads4.AdConfig;
import ffmpeg.FfmpegExecutor;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class ConvertClickListener implements View.OnClickListener {

    public final Video2AudioActivity activity;

    public ConvertClickListener(Video2AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPause();
        showConversionProgress();
        int format = activity.selectedFormat;
        // Disabled before the command is queued so a second tap cannot start another run; nothing
        // in this class enables it again.
        activity.convertButton.setEnabled(false);

        // Start conversion based on selected format
        if (activity.selectedFormat == 1) {
            convertToAac(activity.videoPath);
        } else if (activity.selectedFormat == 2) {
            convertToM4a(activity.videoPath);
        } else {
            convertToMp3(activity.videoPath);
        }
    }

    private void showConversionProgress() {
        // Each click makes a new dialog and overwrites activity.dialog, so the activity only
        // references the latest one.
        activity.dialog = new Dialog(activity);
        activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.dialog.setContentView(R.layout.bg_progress_popup);
        activity.dialog.setCancelable(false);
        activity.progressSeekBar = activity.dialog.findViewById(R.id.progress_seek);
        activity.cancelButton = activity.dialog.findViewById(R.id.cancelbtn);

        // Tint the cancel button with the configured color, falling back to the default blue
        Drawable cancelBackground = activity.getDrawable(R.drawable.exitbtn);
        // Any exception from parsing AdConfig.themeColor, such as an unrecognised color string,
        // sends control to the catch block and its fixed fallback color.
        try {
            cancelBackground.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
        } catch (Exception e) {
            e.getMessage();
            String tag = AdConfig.appOpenAdUnitIdPrimary;
            cancelBackground.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
        }
        activity.cancelButton.setBackground(cancelBackground);
        activity.cancelButton.setOnClickListener(new Video2AudioCancelListener(activity));
        // Progress is shown as 0 to 100, and the bar is disabled so the user cannot drag it.
        activity.progressSeekBar.setMax(100);
        activity.progressSeekBar.setEnabled(false);
        activity.percentText = activity.dialog.findViewById(R.id.progress_text);
        activity.dialog.show();
    }

    private void convertToAac(String videoPath) {
        // Prepare output file
        File outputDir = new File(CommonUtils.getOutputDirectory(activity.hostActivity) + File.separator + CommonUtils.getStringResource(activity.hostActivity, R.string.v2a1));
        outputDir.mkdirs();
        // The name is the video's base name from CommonUtils, an underscore, the current time in
        // milliseconds and the extension, e.g. clip_<millis>.aac. Runs in different milliseconds
        // never collide, and the exists check below removes a leftover file of the same name.
        String outputFilePath = new File(outputDir.getAbsolutePath(), CommonUtils.getFileNameWithoutExtension(activity.videoPath) + "_" + System.currentTimeMillis() + ".aac").getAbsolutePath();

        File outputFile = new File(outputFilePath);
        if (outputFile.exists()) {
            outputFile.delete();
        }

        // VideoView reports milliseconds; integer division truncates to whole seconds, e.g. 125900
        // ms gives 125.
        int duration = activity.videoView.getDuration() / 1000;

        // FFmpeg command to convert the video to AAC format using the -acodec copy option
        String[] command = {
                "-i", videoPath,
                "-vn",
                "-acodec", "copy",
                "-metadata", "title=" + activity.tagAlbum,
                "-metadata", "artist=" + activity.titleName,
                "-metadata", "album=" + activity.outputName,
                "-metadata", "genre=" + activity.genre,
                outputFilePath
        };

        Arrays.toString(command);

        // Execute FFmpeg command
        Config.b = new ConvertProgressListener(activity, duration);
        // Config.b, set just above, is a single static slot. It must hold this run's listener
        // before executeAsync starts, and each conversion replaces whatever listener the previous
        // one left there.
        FfmpegExecutor.executeAsync(command, new AudioConvertResultHandler(activity, outputFilePath, videoPath));

    }

    /**
     * Re-encodes to AAC in the .m4a (MP4) container at a fixed 44100 Hz and two channels with the
     * activity's bitrate in kb/s. Naming and cleanup match the AAC path.
     */
    private void convertToM4a(String videoPath) {
        File outputDir = new File(CommonUtils.getOutputDirectory(activity.hostActivity) + File.separator + CommonUtils.getStringResource(activity.hostActivity, R.string.v2a1));
        outputDir.mkdirs();
        String outputFilePath = new File(outputDir.getAbsolutePath(), CommonUtils.getFileNameWithoutExtension(activity.videoPath) + "_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();

        File outputFile = new File(outputFilePath);
        if (outputFile.exists()) {
            outputFile.delete();
        }

        String frequencyValue = activity.frequency.replace("Hz", "");
        String channelModeValue = activity.channelMode.equals("Stereo") ? "2" : "2";
        int fadeInDuration = activity.fadeInOption.equals("off") ? 0 : Integer.parseInt(activity.fadeInOption.replace("s", ""));
        int fadeOutDuration = activity.fadeOutOption.equals("off") ? 0 : Integer.parseInt(activity.fadeOutOption.replace("s", ""));
        int duration = activity.videoView.getDuration() / 1000;


        String[] command = {
                "-i", videoPath,
                "-vn",
                "-ar", "44100",
                "-ac", "2",
                "-ab", activity.bitrateValue + "k",
                "-c:a", "aac",
                outputFilePath
        };

        Arrays.toString(command);


        Config.b = new Video2AudioProgressListener(activity, duration);
        FfmpegExecutor.executeAsync(command, new AudioConvertResultHandlerWithCheck(activity, outputFilePath, videoPath));

    }

    private void convertToMp3(String videoPath) {
        File outputDir = new File(CommonUtils.getOutputDirectory(activity.hostActivity) + File.separator + CommonUtils.getStringResource(activity.hostActivity, R.string.v2a1));
        outputDir.mkdirs();
        String outputFilePath = new File(outputDir.getAbsolutePath(), CommonUtils.getFileNameWithoutExtension(activity.videoPath) + "_" + System.currentTimeMillis() + ".mp3").getAbsolutePath();
        File outputFile = new File(outputFilePath);
        if (outputFile.exists()) {
            outputFile.delete();
        }
        // Strips the unit from labels such as "44100Hz", leaving "44100" for -ar.
        String frequencyValue = activity.frequency.replace("Hz", "");
        // Only the exact string "Stereo" gives two channels; any other label gives mono.
        String channelModeValue = activity.channelMode.equals("Stereo") ? "2" : "1";
        // Converts the percent to a gain factor: 100 gives 1.0, 150 gives 1.5, 300 gives 3.0.
        float volumeFactor = activity.volume / 100.0f;
        // Labels like "5s" become 5 and "off" becomes 0. Any other label whose remainder after
        // removing "s" is not an integer throws NumberFormatException on the click thread, after
        // the progress dialog is already showing.
        int fadeInDuration = activity.fadeInOption.equals("off") ? 0 : Integer.parseInt(activity.fadeInOption.replace("s", ""));
        int fadeOutDuration = activity.fadeOutOption.equals("off") ? 0 : Integer.parseInt(activity.fadeOutOption.replace("s", ""));
        int duration = activity.videoView.getDuration() / 1000;

        // bitrateValue must be a bare number, because "k" is appended here. The fade-out starts at
        // the duration minus its length, e.g. a 125 s clip with a 5 s fade starts fading at 120.
        // A fade that is "off" is left out: with d=0 ffmpeg would fade over its default length.
        String[] command = {
                "-i", videoPath,
                "-codec:a", "libmp3lame",
                "-b:a", activity.bitrateValue + "k",
                "-metadata", "title=" + activity.tagAlbum,
                "-metadata", "artist=" + activity.titleName,
                "-metadata", "album=" + activity.outputName,
                "-metadata", "genre=" + activity.genre,
                "-ar", frequencyValue,
                "-ac", channelModeValue,
                "-af", "volume=" + volumeFactor + (fadeInDuration > 0 ? ",afade=t=in:ss=0:d=" + fadeInDuration : "") + (fadeOutDuration > 0 ? ",afade=t=out:st=" + (activity.videoView.getDuration() / 1000 - fadeOutDuration) + ":d=" + fadeOutDuration : ""),
                outputFilePath
        };

        Arrays.toString(command);

        Config.b = new Video2AudioProgressNotifier(activity, duration);
        FfmpegExecutor.executeAsync(command, new AudioConvertResultSimpleHandler(activity, outputFilePath, videoPath));
    }
}
