/*
 * Robolectric tests that drive the app's launch flow and check where each screen leads. Each
 * screen is built from the intent the previous one started, which is captured from the shadow
 * application rather than launched for real. The language choice is stored in the
 * "language_change" shared preferences, and the home screen's locale and text are then checked
 * against it. A second test delivers a connectivity broadcast twice and counts how often the
 * app-open manager appears among the application's lifecycle callbacks.
 */
package videoeditor.mp3videoconverter.videotomp3converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;
import videoeditor.mp3videoconverter.videotomp3converter.NewAds.application.MyApplication;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;

/** The launcher's path: splash, the language screen on a first run, then home; later launches go home. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void firstRunChoosesLanguageThenLaterLaunchesGoHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.installProviders(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the splash through create, start and resume, so it can schedule its
        // hand-off to the next screen.
        Activity splash = Robolectric.buildActivity(TnvSplashActivity.class, launch).setup().get();
        Intent next = nextScreen(app);
        // With no stored preferences this counts as a first run, so the splash must open the
        // language screen.
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        // Runs work posted during setup so the language list holds its rows before it is searched.
        ShadowLooper.idleMainLooper();
        tapText(language.languageList, "Spanish");
        language.save.performClick();
        // Mode 0 is MODE_PRIVATE. The file name and keys must match the ones the screens read.
        SharedPreferences prefs = app.getSharedPreferences("language_change", 0);
        assertEquals("es", prefs.getString("check_language", ""));
        assertTrue(prefs.getBoolean("checkkk", false));
        assertTrue(language.isFinishing());
        // getNextStartedActivity removes the intent it returns, so this yields the activity
        // started after the language screen.
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("es", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        ArrayList<View> spanish = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(spanish, "Vídeo a audio", View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws if the Spanish label was not found, which also fails the test.
        assertTrue(spanish.get(0).isShown());

        // The preferences written above persist within this test, so this launch counts as a later
        // one and goes straight home.
        Robolectric.buildActivity(TnvSplashActivity.class, launch).setup();
        assertEquals(MainActivity.class.getName(), nextScreen(app).getComponent().getClassName());
    }

    /** Each broadcast of a returning network runs ad setup again; the app-open manager stays hooked in once. */
    @Test
    public void networkBroadcastsLeaveTheAppOpenManagerRegisteredOnce() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        for (int i = 0; i < 2; i++) {
            app.new NetworkChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        // Collections.frequency counts entries equal to the singleton, so a second registration
        // would give 2.
        assertEquals(1, Collections.frequency(callbacks, AppOpenManager.getInstance()));
    }

    /** Runs the main looper and clock forward until the splash starts the next screen. */
    private static Intent nextScreen(Application app) {
        // 150 steps of 100 ms allow up to 15 seconds of simulated time before giving up.
        for (int step = 0; step < 150; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("the splash started no screen");
    }

    private static void tapText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so an ambiguous label fails here instead of tapping the
        // wrong row.
        assertEquals(1, found.size());
        View row = found.get(0);
        // The row that takes the tap holds the language's name.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}
