/*
 * Handles the confirm tap of the save dialog. It refuses an empty name or one that matches an
 * existing .mp3. It then turns the waveform selection into a frame range and writes that range to
 * a new .mp3 on a background thread behind a spinner. After a successful write it posts to
 * activity.handler to open MusicPlayerActivity, possibly after an interstitial, and to request a
 * media scan; any failure is posted to AudioCutterActivity.handleFatalError. It reads
 * existingFiles, waveformView, the selection positions, soundFile and handler from the activity,
 * so these must be set before the tap.
 */
package app.ads2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import app.ads4.AdConfig;
import app.audio.SoundFile;
import app.converter.listeners.CommonUtils;
import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MusicPlayerActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class SaveConfirmListener implements View.OnClickListener {
    public final AudioCutterActivity activity;
    /**
     * Name field of the save dialog; its text is used exactly as typed, and only the empty string
     * is refused.
     */
    public final EditText nameField;
    /**
     * Folder that receives the new file; SaveDialogRunnable passes the subfolder it has just
     * created.
     */
    public final File directory;
    public final Dialog dialog;

    public SaveConfirmListener(AudioCutterActivity activity, EditText nameField, File directory, Dialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.directory = directory;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final AudioCutterActivity activity = this.activity;
        final String value = this.nameField.getText().toString();
        if (!value.isEmpty()) {
            boolean result = false;

            // Duplicate check: every .mp3 is removed from each existing name that contains .mp3,
            // and the result is compared case-sensitively with the typed name. Typing Song refuses
            // the save when Song.mp3 exists, but typing song does not.
            for (int i = 0; i < activity.existingFiles.size(); i++) {
                if (activity.existingFiles.get(i).getName().contains(".mp3")) {
                    String fileName = activity.existingFiles.get(i).getName().replace(".mp3", "");
                    String name = activity.existingFiles.get(i).getName();
                    if (value.equals(fileName)) {
                        result = true;
                        name = activity.existingFiles.get(i).getName();
                        break;
                    }
                }
            }

            if (result == false) {
                // A typed name Clip gives the directory's absolute path plus /Clip.mp3.
                final String outPath = this.directory.getAbsolutePath() + "/" + value + ".mp3";
                CommonUtils.outputPath = outPath;
                File file = new File(outPath);
                // A file already at this path that is not in existingFiles is deleted first and
                // then overwritten.
                if (file.exists()) {
                    file.delete();
                }
                if (outPath == null) {
                    final CharSequence errorMessage = activity.getResources().getText(R.string.no_unique_filename);
                    activity.showError(errorMessage, new Exception());
                    return;
                }
                // Selection bounds go from waveform positions to seconds and then to frame
                // indices, because writeFile is given frames.
                double startTime = activity.waveformView.positionToSeconds(activity.startPosition);
                // A selection is never saved from before the start of the file.
                if (startTime < 0.0) {
                    startTime = 0.0;
                }

                double endTime = activity.waveformView.positionToSeconds(activity.endPosition);
                // writeFile receives startFrame and a count of endFrame minus startFrame, so
                // frames 100 to 350 write 250 frames.
                final int startFrame = activity.waveformView.secondsToFrames(startTime);
                final int endFrame = activity.waveformView.secondsToFrames(endTime);
                // The spinner is indeterminate and not cancelable. It is stored on the activity so
                // that the worker thread below can close it.
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                activity.progressDialog.setMessage("Saving..");
                activity.progressDialog.setIndeterminate(true);
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();

                new Thread() {
                    @Override
                    public void run() {
                        try {
                            activity.soundFile.writeFile(new File(outPath), startFrame, endFrame - startFrame);
                            // The new file is loaded again through SoundFile.create with a
                            // listener that returns true on every report. Its result is dropped,
                            // but an exception there is handled like a write failure.
                            SoundFile.create(outPath, new SoundFile.ProgressListener() {
                                @Override
                                public boolean reportProgress(double fractionComplete) {
                                    return true;
                                }
                            });
                            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                                activity.progressDialog.dismiss();
                            }
                            activity.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Every branch opens MusicPlayerActivity and finishes the
                                    // cutter. Only when there is a network and a non-empty
                                    // interstitial unit id is this deferred to the onFinished
                                    // callback passed to loadInterstitialAd.
                                    if (AdConfig.isNetworkAvailable(activity)) {
                                        if (!AdConfig.interstitialAdUnitId.equals("")) {
                                            AdConfig.loadInterstitialAd(activity, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                                                @Override
                                                public void onFinished() {
                                                    Intent intent = new Intent(activity, MusicPlayerActivity.class);
                                                    activity.startActivity(intent);
                                                    activity.finish();
                                                }
                                            });
                                        } else {
                                            Intent intent = new Intent(activity, MusicPlayerActivity.class);
                                            activity.startActivity(intent);
                                            activity.finish();
                                        }
                                    } else {
                                        Intent intent = new Intent(activity, MusicPlayerActivity.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    }
                                    String[] columnPaths = new String[]{outPath};
                                    String[] mimeTypes = new String[]{"audio/*"};
                                    MediaScannerConnection.scanFile(activity, columnPaths, mimeTypes, (MediaScannerConnection.OnScanCompletedListener)null);
                                }
                            });
                        } catch (Exception e) {
                            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                                activity.progressDialog.dismiss();
                            }

                            CharSequence errorMessage;
                            Exception exception;

                            // Only the exact message No space left on device selects the no-space
                            // text and drops the exception. Any other failure uses the write-error
                            // text and keeps the exception.
                            if ("No space left on device".equals(e.getMessage())) {
                                errorMessage = activity.getResources().getText(R.string.no_space_error);
                                exception = null;
                            } else {
                                errorMessage = activity.getResources().getText(R.string.write_error);
                                exception = e;
                            }

                            final CharSequence messageFinal = errorMessage;
                            final Exception e2Final = exception;
                            // handleFatalError runs on the handler's thread, tagged WriteError.
                            activity.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AudioCutterActivity.handleFatalError(activity, "WriteError", messageFinal, e2Final);
                                }
                            });
                        }

                    }
                }.start();


                // The name dialog closes as soon as the worker starts, without waiting for the
                // write to finish.
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            } else {
                // On a duplicate name the dialog stays open so that another name can be typed; an
                // empty name below is handled the same way.
                Toast.makeText(this.activity, "File Name is Already Exists", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this.activity, "Please Enter File Name", Toast.LENGTH_SHORT).show();
        }
    }
}
