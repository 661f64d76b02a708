/*
 * Volley success callback of the feedback post: on any response it thanks the user with a toast
 * and closes the feedback activity.
 */
package helpers;

import android.widget.Toast;

import com.android.volley.Response;

import videoeditor.mp3videoconverter.videotomp3converter.Others.FeedBackActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * The server took the feedback: thanks the user and closes the form.
 */
public class FeedbackSuccessListener implements Response.Listener<String> {
    public final FeedBackActivity activity;

    public FeedbackSuccessListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The response body is not inspected; any reply Volley delivers as a success counts as
        // sent.
        Toast.makeText(activity, activity.getString(R.string.feedback_sent), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
