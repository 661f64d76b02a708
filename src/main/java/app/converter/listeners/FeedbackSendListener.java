/*
 * Send handler for MainActivity's feedback dialog. It rejects an empty comment with a toast.
 * Otherwise it marks the "Rate" preference, opens a mail composer with the app name as subject and
 * the comment as body, thanks the user and closes the dialog.
 */
package app.converter.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class FeedbackSendListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public final EditText commentInput;


    public FeedbackSendListener(MainActivity activity, EditText commentInput, Dialog dialog) {
        this.activity = activity;
        this.commentInput = commentInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppOpenManager.isShowingAd = false;
        // An empty comment stops here: no preference is written, no mail app opens, and the dialog
        // stays up.
        if (commentInput.getText().length() == 0) {
            Toast.makeText(activity, "Please Write Your Comment", Toast.LENGTH_SHORT).show();
            return;
        }
        // "Rate" is stored before the mail intent starts, so it stays set even if the user backs
        // out of the email.
        activity.rateEditor.putBoolean("Rate", true);
        activity.rateEditor.apply();
        activity.rateEditor.commit();
        String editComment = commentInput.getText().toString();
        // A SENDTO intent with a mailto: URI offers only email apps. The recipient, subject and
        // body are passed as extras.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setType("text/email");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"contact@app.example"});
        intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name));
        intent.putExtra("android.intent.extra.TEXT", editComment);
        activity.startActivity(intent);

        Toast.makeText(activity, "Thank you for your helpful feedback", Toast.LENGTH_SHORT).show();

        // The dialog closes only if it is still showing, after the mail intent has been started.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
