/*
 * Opens a non-cancelable dialog for editing a Video2AudioActivity's tag fields, prefilled from the
 * activity. Genre is chosen through a separate listener. The cancel and done listeners receive the
 * dialog, and done also receives all four field views.
 */
package app.converter.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;

public class EditTagClickListener implements View.OnClickListener {
    private final Video2AudioActivity activity;

    public EditTagClickListener(Video2AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPause();
        Dialog dialog = new Dialog(activity, R.style.UserDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bg_edit_tag_popup);
        dialog.setCancelable(false);

        final EditText editTitle = dialog.findViewById(R.id.edit_title);
        final EditText editArtist = dialog.findViewById(R.id.edit_artist);
        final EditText editAlbum = dialog.findViewById(R.id.edit_album);
        // Genre is a TextView, not an EditText, so it is only set through the sel_genre listener
        // below.
        final TextView editGenre = dialog.findViewById(R.id.genre);

        // The mapping stands as written: title shows tagAlbum, artist shows titleName, and album
        // shows outputName. ConvertClickListener writes these same fields to the title, artist and
        // album metadata of the AAC and MP3 outputs.
        editTitle.setText(activity.tagAlbum);
        editArtist.setText(activity.titleName);
        editAlbum.setText(activity.outputName);
        editGenre.setText(activity.genre);

        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView done = dialog.findViewById(R.id.done);

        LinearLayout selectGenre = dialog.findViewById(R.id.sel_genre);
        selectGenre.setOnClickListener(new Video2AudioGenreListener(activity, editGenre));
        cancel.setOnClickListener(new DialogCancelListener(activity, dialog));
        done.setOnClickListener(new SaveTextFieldsListener(activity, editTitle, editArtist, editAlbum, editGenre, dialog));

        dialog.show();
    }
}
