package helpers;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import videoeditor.mp3videoconverter.videotomp3converter.Others.FeedBackActivity;

/**
 * Posts the feedback form: the email, the suggestion and the three ratings, read from the form's
 * fields when Volley builds the request body.
 */
public class FeedbackRequest extends StringRequest {
    public final FeedBackActivity activity;

    public FeedbackRequest(FeedBackActivity activity, int method, String url,
            FeedbackSuccessListener successListener, FeedbackErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // Built when Volley asks for the body, so the values are those in the form at sending
        // time, not at construction.
        Map<String, String> params = new HashMap<>();
        params.put("email", activity.emailInput.getText().toString().trim());
        params.put("suggestion", activity.suggestionInput.getText().toString());
        // Ratings are floats, so a rating of 4 is sent as "4.0". The email is trimmed, but the
        // suggestion is sent exactly as typed.
        params.put("ui_rating", String.valueOf(activity.uiRateBar.getRating()));
        params.put("experience_rating", String.valueOf(activity.expRateBar.getRating()));
        params.put("rating", String.valueOf(activity.rateBar.getRating()));
        return params;
    }
}
