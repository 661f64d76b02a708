/*
 * Collects an email address and three star ratings, checks them when the send button is tapped,
 * and posts them through a Volley queue with success and error listeners bound to this activity.
 * onCreate applies the saved language before inflating the layout, tints the send button with the
 * theme color, and installs the click handler. The handler checks the network first, then the
 * email, then the interface, experience and overall ratings, in that order. It shows a toast for
 * the first check that fails, and builds a request only when every check passes.
 */
package videoeditor.mp3videoconverter.videotomp3converter.Others;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ads4.AdConfig;

import helpers.FeedbackErrorListener;
import helpers.FeedbackRequest;
import helpers.FeedbackSuccessListener;

import com.android.volley.toolbox.Volley;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

import language.LanguageHelper;

public class FeedBackActivity extends AppCompatActivity {
    public EditText emailInput;
    public EditText suggestionInput;
    public Button sendButton;
    public String emailPattern;
    public RatingBar uiRateBar;
    public RatingBar expRateBar;
    public RatingBar rateBar;

    public SharedPreferences lanPrefs;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The language code is read from the "language_change" preferences and is empty when none
        // was stored. It is handed to LanguageHelper before super.onCreate and setContentView, so
        // the layout is inflated afterwards.
        lanPrefs = getSharedPreferences("language_change", MODE_PRIVATE);
        String language = lanPrefs.getString("check_language", "");
        lanPrefs.getBoolean("checkkk",false);
        LanguageHelper.applyLanguage(language, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        emailInput = findViewById(R.id.edit_text);
        this.suggestionInput = this.findViewById(R.id.suggesion);
        this.sendButton = this.findViewById(R.id.send);
        uiRateBar = findViewById(R.id.uirate);
        expRateBar = findViewById(R.id.exprate);
        rateBar = findViewById(R.id.rate);
        // If AdConfig.themeColor cannot be parsed as a color, the catch applies a fixed color
        // instead. SRC_OVER draws the filter color over the drawable.
        Drawable buttonBackground = getDrawable(R.drawable.exitbtn);
        try {
            buttonBackground.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
        } catch (Exception e) {
            e.getMessage();
            buttonBackground.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
        }
        this.sendButton.setBackground(buttonBackground);
        emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+";

        this.sendButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        if (AdConfig.isNetworkAvailable(FeedBackActivity.this)) {
                            // The empty test uses the raw text but the pattern test trims it. A
                            // field holding only spaces therefore passes here and is then rejected
                            // with the invalid-email toast.
                            if (!emailInput.getText().toString().equals("")) {
                                if (emailInput.getText().toString().trim().matches(emailPattern)) {
                                    // An unrated RatingBar reports 0, so each of these three
                                    // nested checks requires a nonzero rating on its own bar
                                    // before moving to the next.
                                    if (uiRateBar.getRating() != 0) {
                                        if (expRateBar.getRating() != 0) {
                                            if (rateBar.getRating() != 0) {
                                                FeedbackRequest feedbackRequest = new FeedbackRequest(FeedBackActivity.this
                                                        , 1
                                                        , "http://www.app-backend.example/Wedding/index.php"
                                                        , new FeedbackSuccessListener(FeedBackActivity.this), new FeedbackErrorListener(FeedBackActivity.this));
                                                // The request goes through a queue of its own,
                                                // which starts its cache and network workers.
                                                Volley.newRequestQueue(FeedBackActivity.this).add(feedbackRequest);
                                            } else {
                                                Toast.makeText(getApplicationContext(), FeedBackActivity.this.getResources().getString(R.string.please_give_rate_star), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(), FeedBackActivity.this.getResources().getString(R.string.please_experience_rate_star), Toast.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        Toast.makeText(getApplicationContext(), FeedBackActivity.this.getResources().getString(R.string.please_user_interface_rate_star), Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    Toast.makeText(getApplicationContext(), FeedBackActivity.this.getResources().getString(R.string.enter_valid_email_address), Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(getApplicationContext(), FeedBackActivity.this.getResources().getString(R.string.please_enter_your_email), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Unlike the other toasts, this one is made with the activity rather
                            // than the application context.
                            Toast.makeText(FeedBackActivity.this, FeedBackActivity.this.getResources().getString(R.string.please_check_your_internet_connection_and_try_again), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
