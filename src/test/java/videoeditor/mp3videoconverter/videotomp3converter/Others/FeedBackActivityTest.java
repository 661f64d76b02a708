/*
 * Tests the feedback form. A form filled in from the home drawer must reach a local
 * FeedbackEndpoint with the email trimmed and the ratings sent as decimals, and the form must then
 * finish. With no server reachable, the failure toast must show and the form must stay open. Each
 * missing or invalid input must be reported by its own toast, in a fixed order of checks. Only the
 * first test starts the endpoint, and an @After method closes it.
 */
package videoeditor.mp3videoconverter.videotomp3converter.Others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import feedbackserver.FeedbackEndpoint;
import testsupport.Media;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private FeedbackEndpoint endpoint;

    @After
    public void stopEndpoint() throws IOException {
        if (endpoint != null) {
            endpoint.close();
        }
    }

    @Test
    public void filledFormFromTheDrawerReachesTheEndpoint() throws IOException {
        // Started before the form is sent so that the send finds a listener.
        endpoint = FeedbackEndpoint.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer's feedback item starts the form, and the started intent is used to build it.
        home.findViewById(R.id.feedback_lin).performClick();
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The spaces around the email check trimming, and the ratings are whole stars.
        fill(form, " reader@mail.com ", "More formats, please", 4, 3, 5);
        form.sendButton.performClick();

        // Sending completes asynchronously, and the form finishes only after a successful send.
        Media.idleUntil(form::isFinishing, 10000);
        assertEquals(form.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(1, endpoint.received().size());
        Map<String, String> fields = endpoint.received().get(0);
        assertEquals("reader@mail.com", fields.get("email"));
        assertEquals("More formats, please", fields.get("suggestion"));
        // Ratings arrive as float strings, so 4 stars become "4.0".
        assertEquals("4.0", fields.get("ui_rating"));
        assertEquals("3.0", fields.get("experience_rating"));
        assertEquals("5.0", fields.get("rating"));
    }

    @Test
    public void serverOutOfReachSaysSoAndKeepsTheForm() {
        // No endpoint is started in this test, so the send cannot succeed.
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        fill(form, "reader@mail.com", "", 1, 1, 1);
        form.sendButton.performClick();

        String failed = form.getString(R.string.feedback_failed);
        // The failure toast arrives asynchronously, so the test waits on its text before checking
        // that the form stayed open.
        Media.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(form.isFinishing());
    }

    @Test
    public void eachCheckInTurnShowsItsMessage() {
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the connection message comes first, before any input is checked.
        // The original network is restored afterwards so that the later checks can run.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertMessage(form, R.string.please_check_your_internet_connection_and_try_again);
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // The checks go in this order: empty email, invalid email, interface rating, experience
        // rating, overall rating. Each step below fills in just enough to pass the checks before
        // it.
        assertMessage(form, R.string.please_enter_your_email);
        // A blank email counts as invalid rather than empty.
        fill(form, "   ", "", 0, 0, 0);
        assertMessage(form, R.string.enter_valid_email_address);
        // An address with no dot after the @ is rejected.
        fill(form, "reader@mail", "", 0, 0, 0);
        assertMessage(form, R.string.enter_valid_email_address);
        fill(form, "reader@mail.com", "", 0, 0, 0);
        assertMessage(form, R.string.please_user_interface_rate_star);
        fill(form, "reader@mail.com", "", 2, 0, 0);
        assertMessage(form, R.string.please_experience_rate_star);
        fill(form, "reader@mail.com", "", 2, 2, 0);
        assertMessage(form, R.string.please_give_rate_star);
    }

    private static void assertMessage(FeedBackActivity form, int message) {
        // Each send must add exactly one toast carrying the expected text and leave the form open.
        int toasts = ShadowToast.shownToastCount();
        form.sendButton.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(form.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /**
     * Sets the five inputs directly, and a rating of 0 means no stars given.
     */
    private static void fill(FeedBackActivity form, String email, String suggestion, int ui, int experience, int overall) {
        form.emailInput.setText(email);
        form.suggestionInput.setText(suggestion);
        form.uiRateBar.setRating(ui);
        form.expRateBar.setRating(experience);
        form.rateBar.setRating(overall);
    }
}
