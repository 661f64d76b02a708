package helpers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;

/**
 * "Settings" button of the permission-denied dialog: opens this app's details page in the system
 * settings, where the denied permissions can be granted by hand.
 */
public class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is closed before the settings page opens.
        dialogInterface.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data must be a package URI naming this app for ACTION_APPLICATION_DETAILS_SETTINGS
        // to open this app's own page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
