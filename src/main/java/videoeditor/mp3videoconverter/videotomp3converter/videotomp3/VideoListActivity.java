/*
 * Shows the videos of one previously chosen folder as a single-column list, with the folder's name
 * as the title. The folder is picked by the "value" intent extra, used as an index into the static
 * FolderActivity.videoFolders; VideoListAdapter gets both the list and that index. While it lives,
 * the activity also stores itself in the static listActivity.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.VideoListAdapter;

import java.util.Objects;

import language.LanguageHelper;

public class VideoListActivity extends AppCompatActivity {

    public FrameLayout bottomLayout;
    public static Activity listActivity;
    public ImageView backButton;
    public TextView titleText;
    public RecyclerView videoRecyclerView;
    public int selectedFolderIndex;
    public VideoListAdapter videoListAdapter;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before super.onCreate so the layout inflates with that
        // language.
        preferences = getSharedPreferences("language_change", MODE_PRIVATE);
        String language = preferences.getString("check_language", "");
        preferences.getBoolean("checkkk", false);
        LanguageHelper.applyLanguage(language, this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_activity_video_list);
        // A static reference lets other code reach or finish this screen; onDestroy clears it.
        listActivity = this;
        bottomLayout = (FrameLayout) findViewById(R.id.relative_bottom1);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = findViewById(R.id.title);
        videoRecyclerView = (RecyclerView) findViewById(R.id.videoList);
        // The index into FolderActivity.videoFolders defaults to 0 when the extra is missing. An
        // index outside the list throws on get below.
        selectedFolderIndex = getIntent().getIntExtra("value", 0);
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        videoRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives the whole folder list plus the index, so the list and the index
        // must stay consistent while this screen is open.
        videoListAdapter = new VideoListAdapter(this, FolderActivity.videoFolders, selectedFolderIndex);
        TextView tvTitle = titleText;
        // This fails early with an exception if the selected folder entry is null. The title
        // shows the folder's name.
        Objects.requireNonNull(FolderActivity.videoFolders.get(selectedFolderIndex));
        tvTitle.setText(FolderActivity.videoFolders.get(selectedFolderIndex).name);
        videoRecyclerView.setAdapter(videoListAdapter);
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The field is cleared only while it still points to this instance, so a newer instance
        // that has already replaced it is left alone.
        if (listActivity == this) {
            listActivity = null;
        }
        super.onDestroy();
    }
}
