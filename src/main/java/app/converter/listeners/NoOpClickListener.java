/*
 * Shared, stateless dialog button listener whose onClick reads MainActivity.initialState into a
 * local and changes nothing.
 */
package app.converter.listeners;

import android.content.DialogInterface;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * One instance serves every caller, since the listener holds no state.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int state = MainActivity.initialState;
    }
}
