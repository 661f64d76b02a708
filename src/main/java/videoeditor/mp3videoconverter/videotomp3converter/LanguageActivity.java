/*
 * Lets the user pick the app language from a fixed list of nine and saves the choice. The saved
 * language is applied before the layout is inflated. A native ad is shown only when a network is
 * available and a secondary ad unit id is set. When opened from the first-run splash (startState
 * 10), back is hidden and leaves the app. Saving stores the ticked code and opens the main screen.
 */
package videoeditor.mp3videoconverter.videotomp3converter;

import app.ads.AdEventListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.LanguageItem;

import app.ads4.AdConfig;

import java.util.ArrayList;

import language.LanguageHelper;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.nativeAds.NativeAdView;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class LanguageActivity extends AppCompatActivity {

    public RecyclerView languageList;
    public ArrayList<Object> languageItems = new ArrayList<>();
    public TextView save;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        // The splash sets startState to 10 before finishing itself, so no screen lies behind this
        // one. finishAffinity closes the task instead of returning to nothing.
        if (LanguageHelper.startState == 10) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        prefs = getSharedPreferences("language_change", MODE_PRIVATE);
        String language = prefs.getString("check_language", "");
        // The locale must be applied before super.onCreate and setContentView, so inflated strings
        // use the saved language. An empty value means none has been chosen yet.
        LanguageHelper.applyLanguage(language, this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // The list is rebuilt fresh on each create. The order of these adds sets the display
        // order.
        languageItems = new ArrayList<>();
        languageItems.add(new LanguageItem("English", "en", R.drawable.english_flag));
        languageItems.add(new LanguageItem("Hindi", "hi", R.drawable.hindi_flag));
        languageItems.add(new LanguageItem("Spanish", "es", R.drawable.spanish_flag));
        languageItems.add(new LanguageItem("French", "fr", R.drawable.french_flag));
        languageItems.add(new LanguageItem("Chinese", "zh", R.drawable.chinese_flag));
        languageItems.add(new LanguageItem("Russian", "ru", R.drawable.russian_flag));
        languageItems.add(new LanguageItem("Portuguese", "pt", R.drawable.portuguese_flag));
        languageItems.add(new LanguageItem("Indonesian", "in", R.drawable.indonesian_flag));
        languageItems.add(new LanguageItem("German", "de", R.drawable.german_flag));

        backButton = findViewById(R.id.sett_back);

        RelativeLayout adsLayout = findViewById(R.id.relative_ads_views1);
        NativeAdView nativeAdView = findViewById(R.id.destinyNativeAds);

        if (AdConfig.isNetworkAvailable(this)) {
            // An empty secondary id means the remote config switched ads off or redirected, so the
            // ad area is hidden.
            if (!AdConfig.nativeAdUnitIdSecondary.equals("")) {
                nativeAdView.loadNativeAd(this, AdConfig.nativeAdUnitIdSecondary, new AdEventListener() {
                    @Override
                    public void onLoaded() { }
                });
            } else {
                adsLayout.setVisibility(View.GONE);
            }
        } else {
            adsLayout.setVisibility(View.GONE);
        }

        // The back arrow is also made unclickable, because an invisible view still takes touches.
        if (LanguageHelper.startState == 10) {
            backButton.setVisibility(View.INVISIBLE);
            backButton.setClickable(false);
        } else {
            backButton.setClickable(true);
            backButton.setVisibility(View.VISIBLE);
        }
        
        findViewById(R.id.sett_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        languageList = findViewById(R.id.languageListView);

        languageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        save = findViewById(R.id.save);

        prefs = getSharedPreferences("language_change", MODE_PRIVATE);
        language = prefs.getString("check_language", "");
        prefsEditor = prefs.edit();
        // With nothing saved yet, English is ticked by default.
        String languageCode = language.equals("") ? "en" : language;
        // The selection listener is a no-op. The save button reads the adapter's selectedLanguage
        // when pressed.
        LanguageAdapter languageAdapter = new LanguageAdapter(this, languageCode, languageItems, new LanguageAdapter.OnLanguageSelectedListener() { public void onLanguageSelected(int position) {} });
        languageList.setAdapter(languageAdapter);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "checkkk" flag tells the splash that a language was chosen, so later
                // launches skip this screen. The ticked code is what every screen applies.
                prefsEditor.putString("check_language", languageAdapter.selectedLanguage);
                prefsEditor.putBoolean("checkkk", true);
                // apply() writes in the background. commit() then writes again synchronously
                // before the next screen starts.
                prefsEditor.apply();
                prefsEditor.commit();
                startActivity(new Intent(LanguageActivity.this, MainActivity.class));
                finish();
            }
        });
        Drawable d = getDrawable(R.drawable.exitbtn);
        try {
            // Color.parseColor throws IllegalArgumentException on an empty or malformed colour
            // string, such as a theme colour the remote config has not provided. The catch then
            // falls back to the fixed blue.
            d.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
        } catch (Exception e) {
            e.getMessage();
            d.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
        }
        save.setBackground(d);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
