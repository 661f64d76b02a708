// Stand-in for Play Core 1.x's PlayCoreDialogWrapperActivity.
package com.google.android.play.core.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Shows the "confirmation_intent" screen, then sends its result code through "result_receiver"
 * and finishes.
 */
public class PlayCoreDialogWrapperActivity extends Activity {
    private ResultReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        receiver = intent.getParcelableExtra("result_receiver");
        getWindow().getDecorView().setSystemUiVisibility(intent.getIntExtra("window_flags", 0));
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent confirmation = intent.getParcelableExtra("confirmation_intent");
        if (confirmation == null) {
            report(RESULT_CANCELED);
            return;
        }
        try {
            startIntentSenderForResult(confirmation.getIntentSender(), 0, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            report(RESULT_CANCELED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        report(resultCode);
    }

    private void report(int resultCode) {
        if (receiver != null) {
            receiver.send(resultCode, new Bundle());
        }
        finish();
    }
}
