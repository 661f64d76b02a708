/*
 * Save handler for Video2AudioActivity's tag dialog. It copies the three text fields and a result
 * TextView into the activity's tag and name fields, then cancels the dialog.
 */
package app.converter.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class SaveTextFieldsListener implements View.OnClickListener {
    public final EditText secondInput;
    public final EditText thirdInput;
    public final TextView resultView;
    public final EditText firstInput;
    public final Dialog dialog;
    public final Video2AudioActivity activity;

    public SaveTextFieldsListener(Video2AudioActivity activity, EditText firstInput, EditText secondInput, EditText thirdInput, TextView resultView, Dialog dialog) {

        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.resultView = resultView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The inputs map in constructor order: first to tagAlbum, second to titleName, third to
        // outputName, and resultView's text to genre.
        activity.tagAlbum = firstInput.getText().toString();
        activity.titleName = secondInput.getText().toString();
        activity.outputName = thirdInput.getText().toString();
        activity.genre = resultView.getText().toString();
        // The values are copied before cancel, so later reads on the activity see the new text
        // even though the dialog is gone.
        dialog.cancel();
    }
}
