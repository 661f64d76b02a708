/*
 * Keeps the gallery's tab headers in step with the pager; only onPageSelected does anything, and
 * the two scroll callbacks are empty. Position 0 styles the all-videos header as selected and any
 * other position the video header, so exactly one header carries the colour and the indicator.
 */
package listeners;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import app.ads4.AdConfig;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.gallery.NewGallery;

/**
 * Restyles the gallery's two tab headers when the page changes: the selected tab in the theme
 * colour with its indicator, the other in the unselected grey without one.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final NewGallery activity;

    public PageChangeListener(NewGallery activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int selected;
        // The theme colour is a string from the ad config; if it is null or not a valid colour,
        // parseColor throws and the fixed blue is used instead.
        try {
            selected = Color.parseColor(AdConfig.themeColor);
        } catch (Exception e) {
            selected = Color.parseColor("#0179F1");
        }
        int unselected = activity.getResources().getColor(R.color.unselect_color);
        boolean allVideos = position == 0;
        activity.allVideosIcon.setColorFilter(allVideos ? selected : unselected);
        activity.allVideosLabel.setTextColor(allVideos ? selected : unselected);
        // The unselected indicator only turns transparent, so it keeps its place in the layout.
        activity.allVideosIndicator.setBackgroundColor(allVideos ? selected : Color.TRANSPARENT);
        activity.videoTabIcon.setColorFilter(allVideos ? unselected : selected);
        activity.videoTabLabel.setTextColor(allVideos ? unselected : selected);
        activity.videoIndicator.setBackgroundColor(allVideos ? Color.TRANSPARENT : selected);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
