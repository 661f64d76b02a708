/*
 * TextWatcher for MainActivity that sets the given TextView's color from the colorAccent resource
 * each time the watched text changes. Only onTextChanged does any work.
 */
package app.converter.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class ColorTextWatcher implements TextWatcher {

    public final TextView textView;
    public final MainActivity activity;


    public ColorTextWatcher(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Empty and non-empty text both resolve to the colorAccent resource here.
        if (charSequence.length() == 0) {
            this.textView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        } else {
            this.textView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
