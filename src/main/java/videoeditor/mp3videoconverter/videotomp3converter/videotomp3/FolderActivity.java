/*
 * Shows a two-column grid screen and, after a short delay, reads the device's image folders from
 * MediaStore into parallel name and path lists. The query groups image rows by bucket, newest
 * modified first, so each cursor row stands for one folder and gives its display name and a file
 * path from it. A non-cancelable loading dialog covers the screen until the query finishes. The
 * static currentActivity holds the live instance between onCreate and onDestroy.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import models.FolderInfo;

import language.LanguageHelper;

public class FolderActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public ImageView backButton;
    public ArrayList<String> folderNames;
    public RecyclerView folderRecyclerView;
    public ArrayList<String> folderPaths;
    public SharedPreferences lanPrefs;
    /**
     * Static reference to the most recently created instance, cleared when it is destroyed.
     */
    public static Activity currentActivity;
    /**
     * Static, so every instance shares it. It is emptied at the start of each query run.
     */
    public static ArrayList<FolderInfo> videoFolders = new ArrayList<>();
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // This check keeps a newer instance's reference in place when an older instance is
        // destroyed after the newer one was created.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        lanPrefs = getSharedPreferences("language_change", MODE_PRIVATE);
        String lan = lanPrefs.getString("check_language", "");
        boolean check = lanPrefs.getBoolean("checkkk",false);
        LanguageHelper.applyLanguage(lan, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_activity_folder);
        currentActivity = this;
        this.progressDialog = new ProgressDialog(this);
        // Marked not cancelable, so back presses do not close it. Only the dismiss after the query
        // does.
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.setCancelable(false);
        this.backButton = (ImageView) findViewById(R.id.back);
        TextView textView = (TextView) findViewById(R.id.title);
        this.folderRecyclerView = (RecyclerView) findViewById(R.id.videoFolderList);
        this.folderRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The dialog is shown first and the query runs 200 ms later, then closes it. The Handler is
        // created on the main thread, so the query also runs there.
        this.progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                videoFolders.clear();
                ContentResolver cr = FolderActivity.this.getContentResolver();
                // the selection closes the WHERE clause early to group the rows by bucket
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_id", "bucket_display_name", "datetaken", "_data"}, "1) GROUP BY 1,(2", null, "date_modified DESC");
                // Both lists are recreated on each run and stay index-aligned: entry i of
                // folderNames and folderPaths comes from the same cursor row.
                FolderActivity.this.folderPaths = new ArrayList();
                FolderActivity.this.folderNames = new ArrayList();
                int count = cur.getCount();
                for (int i = 0; i < count; i++) {
                    cur.moveToPosition(i);
                    FolderActivity.this.folderNames.add(cur.getString(cur.getColumnIndex("bucket_display_name")));
                    int pathColumn = cur.getColumnIndex("_data");
                    FolderActivity.this.folderPaths.add(cur.getString(pathColumn));
                    String path = cur.getString(pathColumn);
                }
                // The cursor is closed before the dialog is dismissed. Both happen inside the
                // delayed task, after the loop has read every row.
                cur.close();
                FolderActivity.this.progressDialog.dismiss();
            }
        }, 200);

        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FolderActivity.this.onBackPressed();
            }
        });

    }

}
