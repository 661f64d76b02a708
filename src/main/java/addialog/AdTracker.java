/*
 * A dialog with no title, the ad-loading layout and a transparent window background, so only the
 * layout's own drawing shows around it.
 */
package addialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * The "loading ad" dialog shown just before a full-screen ad.
 */
public class AdTracker extends Dialog {

    public AdTracker(Context context) {
        super(context);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ad_loading);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
