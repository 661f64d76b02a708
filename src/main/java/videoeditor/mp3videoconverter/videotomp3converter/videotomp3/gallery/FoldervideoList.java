/*
 * Shows one folder's videos as a vertical list under a title taken from the "foldername" intent
 * extra. VideoListFragment.videos supplies the rows, and an ActionDispatcher bound to this
 * activity receives row clicks through the adapter. All setup happens in onCreate. The bottom
 * native ad is loaded, and its container is toggled in two passes against AdConfig; the second
 * pass also depends on the list size.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3.gallery;

import app.ads.AdEventListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.callbacks.ActionDispatcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads4.AdConfig;

import java.util.ArrayList;

import adapters.VideoAdapter;

import fragments.VideoListFragment;

import listeners.RowClickListener;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.nativeAds.NativeAdView;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class FoldervideoList extends AppCompatActivity {
    public VideoAdapter videoAdapter;
    public RecyclerView videosRecycler;
    @SuppressLint("StaticFieldLeak")
    public RelativeLayout noVideosLayout;
    public static final int INITIAL_STATE = 0;


    public TextView titleText;

    public FrameLayout bottomAdContainer;
    public NativeAdView nativeAdView;
    /**
     * Created with the field initializer, holding this activity, and handed to the VideoAdapter as
     * its row listener, so it already exists when onCreate builds the adapter.
     */
    public RowClickListener adListener = new ActionDispatcher(this);


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foldervideolist);
        getSharedPreferences("filename", MODE_PRIVATE);

        videosRecycler = (RecyclerView) findViewById(R.id.gridVideosSelector);
        noVideosLayout = (RelativeLayout) findViewById(R.id.rlNoVideos);

        ImageView translucentBackButton = (ImageView) findViewById(R.id.backbtn);
        translucentBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        titleText = (TextView) findViewById(R.id.title);

        Intent intent = getIntent();
        // The folder name is only used as the screen title here; it does not choose which videos
        // appear.
        String folderPath = intent.getStringExtra("foldername");

        titleText.setText(folderPath);


        bottomAdContainer = (FrameLayout) findViewById(R.id.relative_bottom1);
        nativeAdView = findViewById(R.id.destinyNativeAds);

        // First pass: the native ad starts loading only when ads are allowed and a unit id is set.
        // In every other case the container is hidden at once.
        if (AdConfig.canShowAds(FoldervideoList.this)) {
            if (!AdConfig.nativeAdUnitId.equals("")) {

                nativeAdView.loadNativeAd(FoldervideoList.this, AdConfig.nativeAdUnitId, new AdEventListener() {
                    @Override
                    public void onLoaded() {


                    }
                });
            } else {
                bottomAdContainer.setVisibility(View.GONE);

            }
        } else {
            bottomAdContainer.setVisibility(View.GONE);

        }


        // The adapter uses the static videos list directly, so that list must be filled
        // before this activity starts.
        videoAdapter = new VideoAdapter(this, adListener, (VideoListFragment.videos));

        videosRecycler.setLayoutManager(new LinearLayoutManager(this));
        videosRecycler.setAdapter(videoAdapter);
        ArrayList<Object> videos = VideoListFragment.videos;


        videosRecycler.setVisibility(View.VISIBLE);
        // Second pass decides the final visibility. With ads allowed and a unit id set, the
        // container shows for two or more entries and hides otherwise; for example, a one-video
        // list still loads the ad but keeps it hidden.
        if (AdConfig.canShowAds(FoldervideoList.this)) {
            if (!AdConfig.nativeAdUnitId.equals("")) {
                if (((VideoListFragment.videos).size() >= 2))
                    bottomAdContainer.setVisibility(View.VISIBLE);
                else
                    bottomAdContainer.setVisibility(View.GONE);
            } else {
                bottomAdContainer.setVisibility(View.GONE);

            }
        } else {
            bottomAdContainer.setVisibility(View.GONE);

        }

    }

    @Override
    public void onResume() {
        super.onResume();


    }


}
