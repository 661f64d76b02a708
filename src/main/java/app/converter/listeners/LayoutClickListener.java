/*
 * Click listener that keeps no reference to the VideoCutActivity it is given and does nothing when
 * clicked.
 */
package app.converter.listeners;

import android.view.View;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;

public class LayoutClickListener implements View.OnClickListener {
    public LayoutClickListener(VideoCutActivity splitMergeActivity) {
    }

    @Override
    public void onClick(View v) {
    }
}
