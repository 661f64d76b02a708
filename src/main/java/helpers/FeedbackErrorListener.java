package helpers;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import videoeditor.mp3videoconverter.videotomp3converter.Others.FeedBackActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

/**
 * The feedback could not be posted: says so and leaves the form open, so it can be sent again.
 */
public class FeedbackErrorListener implements Response.ErrorListener {
    public final FeedBackActivity activity;

    public FeedbackErrorListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The activity is not finished, so the form keeps what was typed. The error itself is
        // neither shown nor logged.
        Toast.makeText(activity, activity.getString(R.string.feedback_failed), Toast.LENGTH_SHORT).show();
    }
}
