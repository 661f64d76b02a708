/*
 * Builds and shows the save dialog. It makes sure the output subfolder exists, fills the name
 * field with a timestamped default that is fully selected, and wires Submit to SaveConfirmListener
 * and Cancel to DismissDialogListener, both sharing the same dialog.
 */
package app.ads2;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.converter.listeners.CommonUtils;
import videoeditor.mp3videoconverter.videotomp3converter.AudioCutterActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class SaveDialogRunnable implements Runnable {
    public final AudioCutterActivity activity;

    public SaveDialogRunnable(AudioCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final AudioCutterActivity activity = this.activity;
        // The folder is the app output directory plus the acut string resource; mkdirs also
        // creates any missing parent folders.
        File inputDir = new File(CommonUtils.getOutputDirectory(activity.getApplicationContext()) + "/" + activity.getResources().getString(R.string.acut));
        inputDir.toString();
        if (!inputDir.exists()) {
            inputDir.mkdirs();
        }
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_save);
        dialog.show();
        dialog.setCancelable(true);
        TextView buttonYes = (TextView) dialog.findViewById(R.id.buttonSubmit);
        TextView buttonNo = (TextView) dialog.findViewById(R.id.buttonCancel);
        final Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        // The default name has the form Cutter yyyy-MM-dd HH-mm-ss, with hyphens between the time
        // fields, so saves made in different seconds get different names.
        final String fname = "Cutter " + dateFormat.format(date);
        final EditText user_input = (EditText) dialog.findViewById(R.id.edt_comment);
        user_input.setText(fname);
        // Selecting all the text lets the first keystroke replace the default name.
        user_input.setSelectAllOnFocus(true);
        user_input.selectAll();
        buttonYes.setOnClickListener(new SaveConfirmListener(activity, user_input, inputDir, dialog));
        buttonNo.setOnClickListener(new DismissDialogListener(activity, dialog));
    }
}
