/*
 * Reacts to tab changes in the saved-work pager by telling the activity whether to show its ad,
 * based on how many entries the selected tab's fragment lists. Pages 0 to 3 map to the
 * video-to-MP3, video cut, audio cut and audio merge lists, and each is read from a static items
 * list.
 */
package app.converter.listeners;

import androidx.viewpager.widget.ViewPager;

import fragments.AudioCutFragment;
import fragments.AudioMergeFragment;
import fragments.VideoCutFragment;
import fragments.VideoToMp3Fragment;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MyworkActivity;

public class MyWorkPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MyworkActivity activity;

    public MyWorkPageChangeListener(MyworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A list with two or more entries passes 1 to updateAdVisibility, and fewer entries pass
        // 0; for example, one saved cut on page 1 gives 0.
        if (position == 0) {
            if (VideoToMp3Fragment.items.size() >= 2) {
                activity.updateAdVisibility(1);
            } else {
                activity.updateAdVisibility(0);
            }
        } else if (position == 1) {
            // Any page other than 0 clears isFirstVisit, and returning to page 0 does not set it
            // back; positions above 3 change nothing.
            activity.isFirstVisit = false;
            if (VideoCutFragment.items.size() >= 2) {
                activity.updateAdVisibility(1);
            } else {
                activity.updateAdVisibility(0);
            }
        } else if (position == 2) {
            activity.isFirstVisit = false;
            if (AudioCutFragment.items.size() >= 2) {
                activity.updateAdVisibility(1);
            } else {
                activity.updateAdVisibility(0);
            }
        } else if (position == 3) {
            activity.isFirstVisit = false;
            if (AudioMergeFragment.items.size() >= 2) {
                activity.updateAdVisibility(1);
            } else {
                activity.updateAdVisibility(0);
            }
        }
    }
}
