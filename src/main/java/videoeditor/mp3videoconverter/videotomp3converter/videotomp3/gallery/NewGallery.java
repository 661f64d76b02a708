/*
 * Hosts the video gallery as a two-page ViewPager, with a row of tabs that switch pages and a
 * banner ad at the bottom. onCreate applies the saved language before inflating the layout and
 * colors the first tab with the configured theme color and the second with the unselected color.
 * It then wires the TabPagerAdapter, a PageChangeListener given this activity, and the tab clicks
 * that change pages. The ad area hides itself when ads are off, when the unit id is empty, or when
 * the banner fails.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3.gallery;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdEventListener;

import app.ads4.AdConfig;

import app.error.AdLoadError;

import java.util.HashMap;
import java.util.Map;

import listeners.PageChangeListener;

import fragments.FolderListFragment;
import fragments.VideoListFragment;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.bannerAds.BannerAdView;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

import language.LanguageHelper;

public class NewGallery extends AppCompatActivity {

    public ViewPager pager;
    public ProgressBar progressBar;
    public LinearLayout folderTab, allVideosTab;
    public ImageView allVideosIcon, videoTabIcon, backButton;
    public TextView allVideosLabel;
    public TextView videoTabLabel;
    public View allVideosIndicator, videoIndicator;
    public SharedPreferences prefs;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language code is read from the "language_change" preferences, empty when none was
        // stored, and handed to LanguageHelper before setContentView, so the layout is inflated
        // after that call.
        prefs = getSharedPreferences("language_change", MODE_PRIVATE);
        String data = prefs.getString("check_language", "");
        prefs.getBoolean("checkkk", false);


        LanguageHelper.applyLanguage(data, this);
        setContentView(R.layout.activity_newgallery);


        progressBar = findViewById(R.id.progressnbarload);
        pager = findViewById(R.id.containerfragment);
        backButton = findViewById(R.id.back);


        progressBar.setVisibility(View.VISIBLE);


        allVideosIcon = findViewById(R.id.img_allvideo);
        videoTabIcon = findViewById(R.id.img_video);
        allVideosLabel = findViewById(R.id.txt_allvideo);
        videoTabLabel = findViewById(R.id.txt_video);
        folderTab = findViewById(R.id.lin_folder);
        allVideosTab = findViewById(R.id.lin_allvideo);
        allVideosIndicator = findViewById(R.id.v_allvideo);
        videoIndicator = findViewById(R.id.v_video);


        // Color.parseColor throws on a null or unparseable theme color string. The catch then
        // paints the same three views with a fixed fallback color, so a bad AdConfig value only
        // changes the highlight and does not stop startup.
        try {
            allVideosIcon.setColorFilter(Color.parseColor(AdConfig.themeColor));
            allVideosLabel.setTextColor(Color.parseColor(AdConfig.themeColor));
            allVideosIndicator.setBackgroundColor(Color.parseColor(AdConfig.themeColor));


        } catch (Exception e) {

            allVideosIcon.setColorFilter(Color.parseColor("#0179F1"));
            allVideosLabel.setTextColor(Color.parseColor("#0179F1"));
            allVideosIndicator.setBackgroundColor(Color.parseColor("#0179F1"));

        }
        // The second tab starts in the unselected color with a transparent indicator, so at launch
        // only the all-videos tab, which maps to page 0, looks selected.
        videoTabIcon.setColorFilter(getResources().getColor(R.color.unselect_color));
        videoTabLabel.setTextColor(getResources().getColor(R.color.unselect_color));
        videoIndicator.setBackgroundColor(Color.TRANSPARENT);


        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        progressBar.setVisibility(View.GONE);
        pager.addOnPageChangeListener(new PageChangeListener(this));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        // Tab clicks only move the pager. The page change listener added above is notified by the
        // ViewPager when the current page actually changes.
        allVideosTab.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                //is called when user clicks TabA
                pager.setCurrentItem(0);

            }
        });

        folderTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Page 1 is the folder list.
                pager.setCurrentItem(1);

            }
        });
        RelativeLayout bottomLayout = findViewById(R.id.relativeBottom1);


        // With ads allowed and a banner unit id set, the banner loads and the bottom layout stays
        // visible unless loading or showing fails, in which case either callback hides it. Without
        // ads, or with an empty id, it is hidden immediately.
        if (AdConfig.canShowAds(NewGallery.this)) {
            if (!AdConfig.bannerAdUnitId.equals("")) {
                BannerAdView bannerAdView = findViewById(R.id.bannerView);

      bannerAdView.loadBannerAd(NewGallery.this,AdConfig.bannerAdUnitId, new AdEventListener() {
                    @Override
                    public void onLoaded() {

                    }

                    @Override
                    public void onLoadFailed(@Nullable AdLoadError error) {
                        bottomLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onShowFailed(@Nullable AdLoadError error) {
                        bottomLayout.setVisibility(View.GONE);
                    }
                });
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Supplies the pager's two pages. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
     * page's fragment reaches the resumed state, while the off-screen one stays started.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public Map<Integer, String> fragmentTags = new HashMap<>();
        public FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentManager = fm;
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {

            // First looks for a tag recorded under this position and returns the fragment the
            // manager holds for it. Otherwise it builds a new one: position 0 gives
            // FolderListFragment, position 1 gives VideoListFragment, and any other position
            // leaves null, a case that getCount returning 2 keeps from being requested.
            if (fragmentTags.containsKey(position)) {
                String tag = fragmentTags.get(position);
                return fragmentManager.findFragmentByTag(tag);
            } else {
                Fragment fragment = null;
                if (position == 0)
                    fragment = new FolderListFragment();
                else if (position == 1)
                    fragment = new VideoListFragment();


                return fragment;


            }

        }


        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are fixed strings for the two pages, and positions outside 0 and 1 get null.
            if (position == 0) {
                return "Tab-1";
            } else if (position == 1) {
                return "Tab-2";
            } else {
                return null;
            }
        }


    }


}
