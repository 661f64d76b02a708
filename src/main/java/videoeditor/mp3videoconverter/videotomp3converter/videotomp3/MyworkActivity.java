/*
 * Shows four fragment pages (video to MP3, video cut, audio cut, audio merge) in a ViewPager
 * linked to a TabLayout, with a banner ad area at the bottom. onCreate applies the stored
 * language, colors the tabs with the theme color, fills TabPagerAdapter and attaches
 * MyWorkPageChangeListener, which receives this activity. The banner callbacks set bannerFailed,
 * and updateAdVisibility reads it, so a failed banner stays hidden when the page changes later.
 * Whether the bottom area shows depends on three things together: whether ads are allowed, whether
 * a banner unit id is set, and which tab is selected.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ads.AdEventListener;

import app.ads4.AdConfig;

import app.error.AdLoadError;

import app.converter.listeners.MyWorkPageChangeListener;

import fragments.AudioCutFragment;
import fragments.AudioMergeFragment;
import fragments.VideoCutFragment;
import fragments.VideoToMp3Fragment;

import java.util.ArrayList;
import java.util.List;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.bannerAds.BannerAdView;

import language.LanguageHelper;

public class MyworkActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SharedPreferences prefs;
    public FrameLayout bottomLayout;
    public BannerAdView bannerAdView;

    public boolean isFirstVisit = true;
    /** Set when the banner failed to load or show. */
    public boolean bannerFailed = false;

    /**
     * Called on page changes. The banner area stays hidden on the first tab, and on every tab when
     * ads are off, no banner id is configured or the banner failed.
     */
    public void updateAdVisibility(int position) {
        // All three conditions must hold before the tab position matters. For example, with ads on
        // and the banner loaded, position 2 shows the area and position 0 hides it.
        if (AdConfig.canShowAds(this) && !bannerFailed && !AdConfig.bannerAdUnitId.equals("")) {
            if (position == 0) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = getSharedPreferences("language_change", MODE_PRIVATE);
        String check_language = prefs.getString("check_language", "");
        boolean check = prefs.getBoolean("checkkk", false);
        LanguageHelper.applyLanguage(check_language, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_activity_mywork);
        TextView title = (TextView) findViewById(R.id.title);
        bottomLayout = findViewById(R.id.relative_bottom1);
        bannerAdView = findViewById(R.id.bannerView);
        TextView title1 = (TextView) findViewById(R.id.title);
        ImageView backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabsfragment);
        try {
            // If parsing the theme color throws, the indicator and the selected tab text both fall
            // back to the fixed color. Unselected text always uses the resource color.
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(AdConfig.themeColor));
            tabLayout.setTabTextColors(getResources().getColor(R.color.unselect_color), Color.parseColor(AdConfig.themeColor));
        } catch (Exception ignored) {

            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#0179F1"));
            tabLayout.setTabTextColors(getResources().getColor(R.color.unselect_color), Color.parseColor("#0179F1"));
        }
        ViewPager viewPager2 = viewPager;
        TabPagerAdapter tabsFragmentAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Fragments and titles are added in pairs, in tab order. getItem and getPageTitle index
        // both lists with the same position, so the two lists must stay aligned and equal in
        // length.
        VideoToMp3Fragment buttonsFragment = new VideoToMp3Fragment();
        String text = MyworkActivity.this.getResources().getString(R.string.video_to_nmp3_1);
        tabsFragmentAdapter.fragments.add(buttonsFragment);
        tabsFragmentAdapter.titles.add(text);
        VideoCutFragment fragmentVideo = new VideoCutFragment();
        String option2tabText = MyworkActivity.this.getResources().getString(R.string.vcut);
        tabsFragmentAdapter.fragments.add(fragmentVideo);
        tabsFragmentAdapter.titles.add(option2tabText);
        AudioCutFragment fragmentAudio = new AudioCutFragment();
        String option5tabText = MyworkActivity.this.getResources().getString(R.string.audio_cutter);
        tabsFragmentAdapter.fragments.add(fragmentAudio);
        tabsFragmentAdapter.titles.add(option5tabText);
        AudioMergeFragment audioMergeFragment = new AudioMergeFragment();
        String audiomerge = MyworkActivity.this.getResources().getString(R.string.audio_merger);
        tabsFragmentAdapter.fragments.add(audioMergeFragment);
        tabsFragmentAdapter.titles.add(audiomerge);
        viewPager2.setAdapter(tabsFragmentAdapter);
        // There are only four pages, so a limit of 4 covers more than the three neighbours of any
        // page. Every page stays created while the user swipes.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new MyWorkPageChangeListener(this));
        // Called after the adapter is set, so the tabs are built from getCount and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        if (AdConfig.canShowAds(this)) {
            if (!AdConfig.bannerAdUnitId.equals("")) {
                // While the banner loads, the bottom area stays as the layout defines it. It is
                // hidden if loading or showing fails.
                bannerAdView.loadBannerAd(this, AdConfig.bannerAdUnitId, new AdEventListener() {
                    @Override
                    public void onLoaded() {

                    }

                    @Override
                    public void onLoadFailed(@Nullable AdLoadError error) {
                        // Recording the failure keeps updateAdVisibility from showing the empty
                        // area again on later page changes.
                        bannerFailed = true;
                        bottomLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onShowFailed(@Nullable AdLoadError error) {
                        bannerFailed = true;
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
     * Serves pre-built fragments from two parallel lists that the caller fills before the adapter
     * is attached. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
     * resumed state, and the others stop at started.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;
        public final List<String> titles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = new ArrayList<>();
            this.titles = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // The count comes from the fragments list alone, so titles needs at least as many
            // entries or getPageTitle fails.
            return fragments.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // Returns the same instance built in onCreate, not a new one per call.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
