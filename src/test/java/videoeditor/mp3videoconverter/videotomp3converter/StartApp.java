package videoeditor.mp3videoconverter.videotomp3converter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

import feedbackserver.FeedbackEndpoint;
import testsupport.AnsweringScanner;
import testsupport.Media;
import videoeditor.mp3videoconverter.videotomp3converter.NewCutter.MarkerView1;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.model.VideoSliceSeekBar;

/**
 * Starts the app as Android would: the manifest's providers and launcher activity, its lifecycle, the main looper and clock
 * run forward, and each activity it starts is followed. Prints the screen that is up and its visible texts.
 * Run by the README's start command. It plays the platform's part and the user's, never the app's:
 * -Dmedia=FILE,... puts the user's files on the device and in the media store; -Dtaps="Save,..." taps the shown
 * views with those texts (or id names), sets values (name=value) or presses back, one after another; -Dseconds=N
 * sets how long the app runs after each step; -Dpush="TITLE~BODY" delivers a push message once the launcher screen
 * is up, and the step "notification" taps the latest notification. The system's permission prompt is answered
 * "Allow", the media scanner answers, and the host's players know each file's length. Toasts, the notifications the
 * app posts and intents that leave the app are printed as they come, and at the end the files the app wrote and what
 * the feedback stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnsweringScanner.class)
public class StartApp {
    /**
     * Kept in step with openedBy: openedBy.get(i) is the intent that opened screens.get(i). open()
     * and slice() add and remove at the same index.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final List<Intent> openedBy = new ArrayList<>();
    /**
     * Weak keys let the views of destroyed screens drop out. The stored path makes each view
     * prepared once per path.
     */
    private final Map<VideoView, String> prepared = new WeakHashMap<>();
    /**
     * Videos that reached their end; a later start replays them from 0.
     */
    private final Set<VideoView> ended = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * How many of the shown toasts have been printed already.
     */
    private int toasts;
    private final Set<Notification> notified = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * The notification the "notification" step taps; null until one is posted.
     */
    private Notification latest;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Integer> lengths = new HashMap<>();
        // Lengths are cached per path, so each file is probed once; a file that can't be read has
        // length 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                lengths.computeIfAbsent(path(source), StartApp::millis), 0));
        // Taken before MediaTables is registered under the same authority. Afterwards the client
        // would return MediaTables itself, and each of its calls would reach itself.
        try (ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(MediaStore.AUTHORITY)) {
            MediaTables.store = client.getLocalContentProvider();
        }
        Robolectric.setupContentProvider(MediaTables.class, MediaStore.AUTHORITY);
        // An unset property splits to one empty name, which is skipped.
        for (String name : System.getProperty("media", "").split(",")) {
            if (!name.trim().isEmpty()) {
                addMedia(app, new File(name.trim()));
            }
        }
        // the device's shared storage: the media store's files and the public folders (Download among them)
        File storage = Environment.getExternalStorageDirectory().getParentFile();
        // Files are compared by path and size, so a file rewritten with the same size is not
        // listed. The app's private folder is left out.
        Map<String, Long> before = new TreeMap<>();
        files(storage, app.getDataDir(), before);
        FeedbackEndpoint endpoint = null;
        try {
            endpoint = FeedbackEndpoint.start();
        } catch (IOException e) {
            // The run goes on without it, and nothing is printed about received feedback.
            System.out.println("> the feedback stand-in is not started: port 80 is not free (" + e.getMessage() + ")");
        }
        // Providers are created before the launcher activity, as at process start.
        installProviders(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int seconds = Integer.getInteger("seconds", 10);
        open(launch);
        run(seconds);
        show();
        String push = System.getProperty("push", "");
        if (!push.isEmpty()) {
            System.out.println("> push: " + push);
            // The limit of 2 keeps any later "~" in the body; without a "~" the body is empty.
            deliver(app, push.split("~", 2));
            run(seconds);
            show();
        }
        String taps = System.getProperty("taps", "");
        // Steps run in order. A step that matched nothing is reported, and the app is not run for
        // it.
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            boolean done = act(tap.trim());
            System.out.println("> " + tap.trim() + (done ? "" : ": not on screen"));
            if (done) {
                run(seconds);
                show();
            }
        }
        Map<String, Long> after = new TreeMap<>();
        files(storage, app.getDataDir(), after);
        System.out.println("= files the app wrote:");
        after.forEach((path, size) -> {
            if (!size.equals(before.get(path))) {
                System.out.println("  " + path + " (" + size + " bytes)");
            }
        });
        if (endpoint != null) {
            System.out.println("= the feedback stand-in received: " + endpoint.received());
            endpoint.close();
        }
    }

    /** Creates the manifest's content providers (the process lifecycle among them), as Android does at start. */
    static void installProviders(Application app) throws Exception {
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                    provider.authority);
        }
    }

    /**
     * The device's media store as the platform keeps it: the host's store lists every file under each table,
     * so the video and audio tables are narrowed here to their own kind, by type; and it adds a number to each
     * file's name, where the device keeps the name given.
     */
    public static class MediaTables extends ContentProvider {
        static ContentProvider store;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the two table URIs are narrowed; item URIs and other tables pass through
            // unchanged.
            String kind = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) ? "video/%"
                    : uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) ? "audio/%" : null;
            if (kind != null) {
                // The caller's selection is bracketed so an OR in it stays inside. The kind's
                // argument goes first, matching the first "?". Example: "duration > ?" with
                // ["1000"] becomes "mime_type LIKE ? AND (duration > ?)" with ["video/%", "1000"].
                selection = MediaStore.MediaColumns.MIME_TYPE + " LIKE ?" + (selection == null ? "" : " AND (" + selection + ")");
                List<String> args = new ArrayList<>(Arrays.asList(kind));
                args.addAll(Arrays.asList(selectionArgs == null ? new String[0] : selectionArgs));
                selectionArgs = args.toArray(new String[0]);
            }
            return store.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return store.getType(uri);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // After the insert, the row's path is rewritten to the given DISPLAY_NAME in the
            // folder the store chose. The values must carry DISPLAY_NAME.
            Uri row = store.insert(uri, values);
            try (Cursor cursor = store.query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                // The URI names the row just inserted, so the cursor has exactly that row.
                cursor.moveToFirst();
                File named = new File(new File(cursor.getString(0)).getParentFile(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
                // The row is updated through the store's own database, so the store's insert logic
                // does not run on the new name.
                Field database = store.getClass().getDeclaredField("dbSupplier");
                database.setAccessible(true);
                ((SQLiteDatabase) ((com.google.common.base.Supplier<?>) database.get(store)).get()).execSQL(
                        "UPDATE files SET _data = ? WHERE _id = ?", new Object[]{named.getPath(), ContentUris.parseId(row)});
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return row;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return store.delete(uri, selection, selectionArgs);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return store.update(uri, values, selection, selectionArgs);
        }
    }

    /** Copies a user's file into the device's storage (videos under Movies/, audio under Music/) and indexes it as the scanner would. */
    private static void addMedia(Application app, File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        if (type == null) {
            // Without a type from the extension, a file with a video stream counts as mp4 video
            // and anything else as mpeg audio.
            type = Media.probe(file, "v", "stream=codec_name").isEmpty() ? "audio/mpeg" : "video/mp4";
        }
        boolean video = type.startsWith("video/");
        String path = Media.store(app, video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                file, video ? "Movies/" : "Music/", type);
        System.out.println("> on the device: " + path);
    }

    /**
     * The media info provider is given only the DataSource, so the path is read from its private
     * field.
     */
    private static String path(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A file's length in ms as ffprobe reads it; 0 for what it can't read. */
    private static int millis(String path) {
        try {
            // Seconds become rounded ms: 12.3456 s gives 12346.
            return (int) Math.round(Media.seconds(new File(path.replaceFirst("^file://", ""))) * 1000);
        } catch (RuntimeException | AssertionError e) {
            return 0;
        }
    }

    /**
     * Delivers a push message as Firebase does: the app's messaging service is started with the delivery intent and
     * the message's extras, and is destroyed once it has stopped itself.
     */
    private static void deliver(Application app, String[] message) throws Exception {
        Intent delivered = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The first service that answers the messaging action; with none, get(0) throws.
        ServiceInfo info = app.getPackageManager().queryIntentServices(delivered, 0).get(0).serviceInfo;
        delivered.setClassName(app, info.name);
        delivered.putExtra("from", "sender");
        // The uptime makes each delivery's message id differ.
        delivered.putExtra("google.message_id", "m" + SystemClock.uptimeMillis());
        delivered.putExtra("gcm.n.title", message[0]);
        delivered.putExtra("gcm.n.body", message.length > 1 ? message[1] : "");
        ServiceController<? extends Service> service = Robolectric.buildService(
                Class.forName(info.name).asSubclass(Service.class), delivered).create().startCommand(0, 1);
        // Waits at most 500 × 10 ms = 5 s for the service to stop itself; it is destroyed either
        // way.
        for (int wait = 0; wait < 500 && !shadowOf(service.get()).isStoppedBySelf(); wait++) {
            Thread.sleep(10);
        }
        service.destroy();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // The intent must name its component. slice() opens only intents with a component in this
        // package.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.add(Robolectric.buildActivity(type, intent).setup());
        openedBy.add(intent);
    }

    /**
     * Runs the app for this many seconds of its clock, in slices of 100 ms; while the app's ffmpeg runs work,
     * its clock goes on with real time until they end.
     */
    private void run(int seconds) throws Exception {
        // seconds × 10 slices: 10 s is 100 slices. Slices run while ffmpeg works are extra and do
        // not count.
        for (int step = 0; step < seconds * 10; step++) {
            while (ffmpegRunning()) {
                Thread.sleep(100);
                slice();
            }
            // A short real pause lets the app's background threads move between slices.
            Thread.sleep(5);
            slice();
        }
    }

    private static boolean ffmpegRunning() {
        // ffmpeg is found as a live child process of this JVM whose command ends in "ffmpeg".
        return ProcessHandle.current().descendants().anyMatch(process -> process.isAlive()
                && process.info().command().orElse("").endsWith("ffmpeg"));
    }

    /** One slice of 100 ms: the looper's due tasks, then what the platform does: start activities, prepare videos, show toasts. */
    private void slice() throws Exception {
        runDueTasks(100);
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // Drains every activity start of this slice. A permission prompt is answered in place, a
        // start outside the app is printed, and the app's own screens are opened.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                allow(next);
                continue;
            }
            if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                System.out.println("> leaves the app: " + describe(next));
                continue;
            }
            // A finishing top is not stopped here; it is destroyed in the loop below.
            if (!screens.isEmpty() && !top().isFinishing()) {
                screens.get(screens.size() - 1).pause().stop();
            }
            open(next);
        }
        // Goes backwards so removing an index leaves the lower ones valid.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> done = screens.remove(i);
                Intent request = openedBy.remove(i);
                done.pause().stop().destroy();
                // After removal, i == size means the removed screen was the top. Only then is the
                // one beneath resumed and given the result.
                if (i == screens.size() && !screens.isEmpty()) {
                    screens.get(screens.size() - 1).restart().resume();
                    try {
                        // Robolectric throws this when the screen beneath did not start the
                        // removed one for a result; only that case is ignored.
                        shadowOf(top()).receiveResult(request, shadowOf(done.get()).getResultCode(),
                                shadowOf(done.get()).getResultIntent());
                    } catch (NullPointerException e) {
                        if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) {
                            throw e;
                        }
                        // not started for a result
                    }
                }
            }
        }
        if (!screens.isEmpty()) {
            prepareVideos(top().getWindow().getDecorView());
        }
        for (Notification posted : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (notified.add(posted)) {
                latest = posted;
                System.out.println("> notification: " + posted.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + posted.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        // Continues from the last printed toast, so each toast is printed once.
        for (; toasts < shown.size(); toasts++) {
            // The toast's text is read from its shadow's private field.
            Field text = Shadow.extract(shown.get(toasts)).getClass().getDeclaredField("text");
            text.setAccessible(true);
            System.out.println("> toast: " + text.get(Shadow.extract(shown.get(toasts))));
        }
    }

    /**
     * Runs the main looper's tasks that fall due in the next millis, at most a few thousand, then moves the clock
     * to the end of that time. A player's progress update re-posts itself every 10 ms, so the looper never idles.
     */
    private static void runDueTasks(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        // The cap of 5000 tasks ends a slice even when tasks keep re-posting. When idle, the clock
        // jumps to the next task if it is due within the slice. A zero time means none is
        // scheduled.
        for (int task = 0; task < 5000; task++) {
            if (looper.isIdle()) {
                Duration next = looper.getNextScheduledTaskTime();
                if (next.isZero() || next.toMillis() > end) {
                    break;
                }
                if (next.toMillis() > SystemClock.uptimeMillis()) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(next.toMillis() - SystemClock.uptimeMillis()));
                }
            }
            looper.runOneTask();
        }
        // The clock always ends at the slice's end, so an idle slice still moves it the full 100
        // ms.
        if (SystemClock.uptimeMillis() < end) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
        }
    }

    /**
     * Prepares each video view given a new path, as the platform's player does once it has read the file, and
     * moves a playing one on by the slice's 100 ms, to its end.
     */
    private void prepareVideos(View view) {
        if (view instanceof VideoView) {
            VideoView video = (VideoView) view;
            String path = shadowOf(video).getVideoPath();
            // A first or changed path prepares the view once; after that only a playing view is
            // moved on.
            if (path != null && !path.equals(prepared.get(video))) {
                prepared.put(video, path);
                Media.prepare(video);
            } else if (video.isPlaying()) {
                if (ended.remove(video)) {
                    video.seekTo(0);
                }
                // Capped at the duration: at 9950 of 10000 ms it moves to 10000 and ends.
                video.seekTo(Math.min(video.getDuration(), video.getCurrentPosition() + 100));
                if (video.getCurrentPosition() >= video.getDuration()) {
                    // at its end the platform's player stops (a start plays it again from the start) and says so
                    video.pause();
                    ended.add(video);
                    if (shadowOf(video).getOnCompletionListener() != null) {
                        // The completion listener is given no player.
                        shadowOf(video).getOnCompletionListener().onCompletion(null);
                    }
                }
            }
        }
        for (View child : children(view)) {
            prepareVideos(child);
        }
    }

    /** An intent for another app, with its data, type and extras (a chooser's intent within it). */
    private static String describe(Intent intent) {
        StringBuilder out = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getDataString() != null) {
            out.append(' ').append(intent.getDataString());
        }
        if (intent.getType() != null) {
            out.append(" type=").append(intent.getType());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // The extra prefix is dropped, so "android.intent.extra.TEXT" prints as "TEXT". A
                // chooser's inner intent is printed in brackets.
                out.append(' ').append(key.replace("android.intent.extra.", "")).append('=').append(
                        value instanceof Intent ? "[" + describe((Intent) value) + "]"
                                : value instanceof String[] ? Arrays.toString((String[]) value) : value);
            }
        }
        return out.toString();
    }

    /** Answers the system's permission prompt as a user tapping "Allow" for each permission. */
    private void allow(Intent prompt) {
        String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        System.out.println("> allows " + String.join(", ", names));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
        // The answer goes to the top screen, the one taken to have asked.
        shadowOf(top()).receiveResult(prompt, Activity.RESULT_OK, answer);
    }

    /** The dialog on top: the last one shown that still shows. */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /**
     * One step of the user: back, name=value, a tap on a text or id name, or on the latest notification. False when
     * nothing on screen matches.
     */
    private boolean act(String tap) throws Exception {
        // With no posted notification, "notification" is looked up as a view name like any other
        // step.
        if (tap.equalsIgnoreCase("notification") && latest != null) {
            latest.contentIntent.send();
            return true;
        }
        if (screens.isEmpty()) {
            return false;
        }
        Dialog dialog = dialog();
        boolean dialogUp = dialog != null;
        // Back goes to a showing dialog first, else to the top screen.
        if (tap.equalsIgnoreCase("back")) {
            if (dialogUp) {
                dialog.onBackPressed();
            } else {
                top().onBackPressed();
            }
            return true;
        }
        int eq = tap.indexOf('=');
        // Only an "=" after position 0 makes a value step: "Title=My song" sets "Title", while
        // "=x" taps a view named "=x".
        String name = eq > 0 ? tap.substring(0, eq).trim() : tap;
        View view = dialogUp ? find(dialog.getWindow().getDecorView(), name, true) : null;
        if (view == null) {
            view = find(top().getWindow().getDecorView(), name, true);
        }
        if (view == null) {
            // Robolectric draws no frames, so a drawer that is opened never slides in; its items are
            // tapped by id name as a user would once it is open.
            DrawerLayout drawer = drawer(top().getWindow().getDecorView());
            // Child 0 is the content; drawers follow from index 1. With shownOnly false, find()
            // matches id names only.
            for (int i = 1; drawer != null && view == null && i < drawer.getChildCount(); i++) {
                view = find(drawer.getChildAt(i), name, false);
            }
        }
        if (view == null) {
            return false;
        }
        if (eq > 0) {
            set(view, tap.substring(eq + 1).trim());
        } else {
            tap(view);
        }
        return true;
    }

    /** Taps the view, or its nearest clickable parent (a list's row by the list). */
    private static void tap(View view) {
        // Walks up to the first clickable view. A row inside a list is clicked through the list,
        // so its item listener runs. With neither, the view itself is clicked.
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable()) {
                at.performClick();
                return;
            }
            if (at.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    /** Sets a value as a user would: picks a spinner's item, types text, gives stars, slides a bar, drags handles. */
    private static void set(View view, String value) throws Exception {
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            SpinnerAdapter adapter = spinner.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                List<String> texts = new ArrayList<>();
                // An item matches when any text in its row equals the value. Row views are not
                // attached, so hidden ones are included.
                texts(adapter.getView(i, null, spinner), texts, false);
                if (texts.contains(value)) {
                    spinner.setSelection(i);
                    return;
                }
            }
            // With no match the selection is left as it was.
            System.out.println("> no item " + value + " in " + texts(spinner));
        } else if (view instanceof EditText) {
            ((EditText) view).setText(value);
        } else if (view instanceof RatingBar) {
            ((RatingBar) view).setRating(Float.parseFloat(value));
        } else if (view instanceof SeekBar) {
            Field field = SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
            field.setAccessible(true);
            SeekBar.OnSeekBarChangeListener listener = (SeekBar.OnSeekBarChangeListener) field.get(view);
            // The progress is set with fromUser true and no animation, inside start and stop
            // tracking calls, as a finger would.
            Method move = ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
            move.setAccessible(true);
            if (listener != null) {
                listener.onStartTrackingTouch((SeekBar) view);
            }
            move.invoke(view, Integer.parseInt(value), true, false);
            if (listener != null) {
                listener.onStopTrackingTouch((SeekBar) view);
            }
        } else if (view instanceof VideoSliceSeekBar) {
            VideoSliceSeekBar bar = (VideoSliceSeekBar) view;
            // The value is "from-to", two integers in the bar's own units.
            String[] slice = value.split("-");
            int from = Integer.parseInt(slice[0].trim());
            int to = Integer.parseInt(slice[1].trim());
            // Moves the handle that won't cross the other first. With handles at 10–20 and
            // "30-40", the right one goes to 40 before the left goes to 30.
            if (from >= bar.getRightProgress()) {
                drag(bar, bar.valueToPixel(bar.getRightProgress()), bar.valueToPixel(to));
                drag(bar, bar.valueToPixel(bar.getLeftProgress()), bar.valueToPixel(from));
            } else {
                drag(bar, bar.valueToPixel(bar.getLeftProgress()), bar.valueToPixel(from));
                drag(bar, bar.valueToPixel(bar.getRightProgress()), bar.valueToPixel(to));
            }
        } else if (view instanceof MarkerView1) {
            AudioCutterActivity cutter = (AudioCutterActivity) ((MarkerView1) view).listener;
            int at = view == cutter.startMarker ? cutter.startPosition : cutter.endPosition;
            // The value is in seconds. The drag runs from 0 to the marker's offset from its
            // current position to that second's position.
            drag(view, 0, cutter.waveformView.secondsToPosition(Double.parseDouble(value)) - at);
        } else {
            System.out.println("> " + view.getClass().getSimpleName() + " takes no value");
        }
    }

    /** A finger put down at one x, moved to another and lifted. */
    private static void drag(View view, float fromX, float toX) {
        // Touches at mid-height, at 0, 50 and 100 ms event times.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private void show() {
        if (screens.isEmpty()) {
            System.out.println("= no screen is up");
            return;
        }
        Activity activity = top();
        System.out.println("= screen: " + activity.getClass().getSimpleName());
        System.out.println("  texts: " + texts(activity.getWindow().getDecorView()));
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out, true);
        return out;
    }

    private static void texts(View view, List<String> out, boolean shownOnly) {
        // A hidden view is skipped with all its children.
        if (shownOnly && !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (View child : children(view)) {
            texts(child, out, shownOnly);
        }
    }

    /**
     * The children a user sees: of a view pager, only the page that is up (its pages lie side by side, and the
     * frames that would scroll them are never drawn here).
     */
    private static List<View> children(View view) {
        List<View> children = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // The page that is up is the child whose left is currentItem × width: item 2 at width
            // 1080 starts at 2160.
            if (!(view instanceof ViewPager) || child.getLeft() == ((ViewPager) view).getCurrentItem() * view.getWidth()) {
                children.add(child);
            }
        }
        return children;
    }

    private static DrawerLayout drawer(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DrawerLayout found = drawer(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view with this text (shown views only) or id name. */
    private static View find(View view, String name, boolean shownOnly) {
        if (shownOnly && !view.isShown()) {
            return null;
        }
        // Text matches ignore case; id names must match exactly.
        if (shownOnly && view instanceof TextView && name.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        // Ids without a resource name make getResourceEntryName throw, which the catch below
        // ignores.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                if (name.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (RuntimeException ignored) {
                // ids without a resource name
            }
        }
        for (View child : children(view)) {
            View found = find(child, name, shownOnly);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Each file under a folder but the app's private one, with its size. */
    private static void files(File dir, File privateDir, Map<String, Long> out) {
        // A folder that can't be listed counts as empty.
        File[] children = dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            if (child.isDirectory() && !child.equals(privateDir)) {
                files(child, privateDir, out);
            } else if (child.isFile()) {
                out.put(child.getPath(), child.length());
            }
        }
    }
}
