/*
 * Robolectric tests of the home screen: each tile's permission request and what follows it, and
 * the rate sheet that back opens. Permission prompts are answered by feeding a result in the
 * platform's format back into the activity, so every tile is clicked and then answered before the
 * started screen is read. The rate sheet test walks one set of shared preferences through unrated,
 * rated by feedback and rated by review. It builds a new home screen wherever a fresh start is
 * needed.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.converter.listeners.CommonUtils;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.gallery.NewGallery;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTileAsksForPermissionsAndTheAnswerOpensItsScreenOrTheDialog() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity screen = shadowOf(home);
        // tile, request code, screen it opens, cutter mode that screen is given (null: left alone)
        Object[][] tiles = {
                {R.id.mywork, 1411, MyworkActivity.class, null},
                {R.id.audiomerger, 2506, MusicListActivity2.class, true},
                {R.id.audiocutter, 2611, MusicListActivity.class, null},
                {R.id.video2audio, 1012, NewGallery.class, false},
                {R.id.videocutter, 1912, NewGallery.class, true},
        };
        // asked keeps the permissions of the last tile tried; those are granted at the end.
        String[] asked = null;
        for (Object[] tile : tiles) {
            home.findViewById((int) tile[0]).performClick();
            ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
            // Each tile must ask with its own request code.
            assertEquals((int) tile[1], request.requestCode);
            asked = request.requestedPermissions;
            // A new int array is all zeros, which is PERMISSION_GRANTED, so this first answer
            // grants everything.
            int[] answers = new int[asked.length];
            if (tile[3] != null) {
                // cutterMode is first set to the opposite of the expected value, so the check
                // after the answer proves the tile set it.
                CommonUtils.cutterMode = !(Boolean) tile[3];
            }
            answer(screen, asked, answers);
            assertEquals(((Class<?>) tile[2]).getName(), screen.getNextStartedActivity().getComponent().getClassName());
            if (tile[3] != null) {
                assertEquals(tile[3], CommonUtils.cutterMode);
            }

            home.findViewById((int) tile[0]).performClick();
            // Denying only the last permission is enough to block the screen and show the dialog.
            answers[answers.length - 1] = PackageManager.PERMISSION_DENIED;
            answer(screen, asked, answers);
            assertNull(screen.getNextStartedActivity());
            AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(denied.isShowing());
            assertEquals("Permission Denied", shadowOf(denied).getTitle().toString());
            // Dismissed so it does not stay open under the next tile's dialog.
            denied.dismiss();
        }

        // An answer with no results (the prompt was cancelled) is a denial too; Settings opens the app's page.
        home.findViewById(R.id.mywork).performClick();
        answer(screen, new String[0], new int[0]);
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(denied.isShowing());
        // The positive button is expected to open the app's Settings page; idling lets the
        // dismissal run.
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(denied.isShowing());
        Intent settings = screen.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The page is chosen through a package: URI naming this app.
        assertEquals("package:" + home.getPackageName(), settings.getDataString());

        // Once granted, a tile opens its screen straight away.
        shadowOf(home.getApplication()).grantPermissions(asked);
        // No prompt is answered here: each tap must start its screen directly.
        for (Object[] tile : tiles) {
            home.findViewById((int) tile[0]).performClick();
            assertEquals(((Class<?>) tile[2]).getName(), screen.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backOpensTheRateSheetWhoseStarsLeadToFeedbackOrReview() {
        // "Later" leaves the app.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog sheet = openSheet(home);
        sheet.findViewById(R.id.btn_later).performClick();
        assertTrue(home.isFinishing());

        // Without a star, "Rate" does nothing; a star fills itself and those before it.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        sheet = openSheet(home);
        sheet.findViewById(R.id.btn_rate).performClick();
        assertTrue(sheet.isShowing());
        // No other dialog was opened: the sheet is still the latest.
        assertSame(sheet, ShadowDialog.getLatestDialog());
        sheet.findViewById(R.id.star_3).performClick();
        int[] stars = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};
        for (int i = 0; i < stars.length; i++) {
            // Stars up to the tapped one show start_fill and the rest start_withoutfill; tapping
            // star 3 fills indices 0 to 2.
            assertEquals(i < 3 ? R.drawable.start_fill : R.drawable.start_withoutfill, imageOf(sheet, stars[i]));
        }
        // The face image follows the star count.
        assertEquals(R.drawable.fill_emoji_3, imageOf(sheet, R.id.ratee));

        // Stars one to four lead to the feedback dialog, which sends the comment by mail.
        sheet.findViewById(R.id.btn_rate).performClick();
        assertFalse(sheet.isShowing());
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        // Rate in RateDialog stays false until feedback is actually sent.
        SharedPreferences rated = home.getSharedPreferences("RateDialog", 0);
        assertFalse(rated.getBoolean("Rate", false));
        ((EditText) feedback.findViewById(R.id.edit_views)).setText("Faster cutting");
        feedback.findViewById(R.id.txt_submit).performClick();
        // Submitting starts a SENDTO intent with the comment as its text.
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Faster cutting", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(feedback.isShowing());
        assertTrue(rated.getBoolean("Rate", false));

        // Once rated, back asks yes/no: "No" stays, "Yes" leaves.
        sheet = openSheet(home);
        // Once rated, the exit area is hidden and the rate button is relabelled no.
        assertEquals(View.GONE, sheet.findViewById(R.id.rel_exit).getVisibility());
        TextView no = sheet.findViewById(R.id.btn_rate);
        assertEquals(home.getString(R.string.no), no.getText().toString());
        no.performClick();
        assertFalse(sheet.isShowing());
        assertFalse(home.isFinishing());
        // btn_later acts as yes on the rated sheet.
        openSheet(home).findViewById(R.id.btn_later).performClick();
        assertTrue(home.isFinishing());

        // Star five asks for the store review (no store here: the request fails quietly) and marks the app rated.
        rated.edit().clear().commit();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        sheet = openSheet(home);
        sheet.findViewById(R.id.star_5).performClick();
        sheet.findViewById(R.id.btn_rate).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        // The sheet closes with no feedback dialog after it.
        assertSame(sheet, ShadowDialog.getLatestDialog());
        assertTrue(rated.getBoolean("Rate", false));
        // RateAllow in RatingApps is set along with Rate.
        assertTrue(home.getSharedPreferences("RatingApps", 0).getBoolean("RateAllow", false));
        assertFalse(home.isFinishing());
    }

    /** The system's permission prompt, which the tap started, answers as Android does. */
    private static void answer(ShadowActivity screen, String[] permissions, int[] results) {
        // The tile's request started the system prompt as an activity, and its intent is read off
        // first.
        Intent prompt = screen.getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        // The reply carries names and results under the platform's extra keys; receiveResult
        // delivers it for the prompt, so the activity handles it as the permission answer.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        screen.receiveResult(prompt, Activity.RESULT_OK, answer);
    }

    private static Dialog openSheet(MainActivity home) {
        // Back does not leave at once; it must show the sheet.
        home.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private static int imageOf(Dialog dialog, int id) {
        // The resource id the drawable was loaded from.
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
