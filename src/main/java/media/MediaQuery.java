package media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Reads the video rows of the media store, all of them or those of one folder (bucket).
 */
public class MediaQuery {
    /**
     * Every column read below must be listed here. A column that is not listed gets index -1, and
     * its field falls back to 0 or null.
     */
    private static final String[] PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
    };

    /** What to read: the sort order, whether to collect the folders, and an optional folder. */
    public static class Options {
        public final boolean newestFirst;
        public final boolean collectFolders;
        /** The bucket id of one folder, or null for every video. */
        public String bucketId;

        Options(boolean newestFirst, boolean collectFolders) {
            this.newestFirst = newestFirst;
            this.collectFolders = collectFolders;
        }
    }

    /** The rows read by one query, kept in memory (the cursor is closed). */
    public static class Result {
        private final ArrayList<MediaItem> items = new ArrayList<>();
        /**
         * LinkedHashMap keeps the order in which folders first appear. The field is typed as
         * HashMap to match getFolderMap.
         */
        private final HashMap<String, String> folderMap = new LinkedHashMap<>();

        public int getCount() {
            return items.size();
        }

        public Object itemAt(int index) {
            return items.get(index);
        }

        /** Folder name to bucket id, in the order the folders first appear; empty unless collected. */
        public HashMap<String, String> getFolderMap() {
            return folderMap;
        }
    }

    public static Options options(boolean newestFirst, boolean collectFolders) {
        return new Options(newestFirst, collectFolders);
    }

    /**
     * Queries the external video table. When the media store gives no cursor the result is empty.
     */
    public static Result query(ContentResolver resolver, Options options) {
        String selection = null;
        String[] selectionArgs = null;
        // The bucket id is bound as a query argument, not joined into the selection text.
        if (options.bucketId != null) {
            selection = MediaStore.Video.Media.BUCKET_ID + " = ?";
            selectionArgs = new String[]{options.bucketId};
        }
        String sortOrder = options.newestFirst
                ? MediaStore.Video.Media.DATE_MODIFIED + " DESC"
                : MediaStore.Video.Media.DISPLAY_NAME + " ASC";
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                selection, selectionArgs, sortOrder);
        Result result = new Result();
        // ContentResolver.query can return null. The caller then gets an empty result instead of
        // an exception.
        if (cursor == null) {
            return result;
        }
        try {
            int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int pathColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int nameColumn = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
            int durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
            int bucketIdColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
            int bucketNameColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                // getColumnIndex gives -1 for an absent column, so each field falls back to 0 or
                // null instead of throwing.
                result.items.add(new MediaItem(
                        idColumn < 0 ? 0 : cursor.getLong(idColumn),
                        pathColumn < 0 ? null : cursor.getString(pathColumn),
                        nameColumn < 0 ? null : cursor.getString(nameColumn),
                        durationColumn < 0 ? 0 : cursor.getLong(durationColumn)));
                if (options.collectFolders && bucketIdColumn >= 0 && bucketNameColumn >= 0) {
                    String bucketName = cursor.getString(bucketNameColumn);
                    // A folder name keeps the first bucket id seen for it. A later row with the
                    // same name but another bucket id adds nothing.
                    if (bucketName != null && !result.folderMap.containsKey(bucketName)) {
                        result.folderMap.put(bucketName, cursor.getString(bucketIdColumn));
                    }
                }
            }
        } finally {
            // Closed on every path, including a throw while reading rows.
            cursor.close();
        }
        return result;
    }
}
