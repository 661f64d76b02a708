/*
 * Checks the app's push-message service under Robolectric. A delivery intent carrying a title and
 * body must end in one notification on the app's channel, and a tap on it must open the home
 * screen with the title as an extra. A message with only data extras must post nothing. The first
 * test goes through the service's start command and waits on the main looper, because the
 * notification may be posted from a later task. The second test calls onMessageReceived directly
 * and checks at once.
 */
package videoeditor.mp3videoconverter.videotomp3converter.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import testsupport.Media;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void deliveredMessagePostsNotificationThatOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent delivered = new Intent("com.google.firebase.MESSAGING_EVENT");
        delivered.putExtra("from", "sender");
        delivered.putExtra("google.message_id", "m1");
        delivered.putExtra("gcm.n.title", "New formats");
        delivered.putExtra("gcm.n.body", "Convert to more audio formats now");
        // startCommand(0, 1) passes flags 0 and start id 1. The title and body extras set above
        // are the values the assertions below compare against.
        Robolectric.buildService(MyFirebaseMessagingService.class, delivered).create().startCommand(0, 1);

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Polls for up to 5 s and idles the main looper between checks, so a notification posted
        // from a queued task is still seen. Running out of time fails with an AssertionError.
        Media.idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 5000);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        String channel = app.getString(R.string.notification_channel_id);
        assertEquals(channel, shown.getChannelId());
        // The channel must also be registered with the manager, not only named on the
        // notification.
        assertNotNull(notifications.getNotificationChannel(channel));
        assertEquals("New formats", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Convert to more audio formats now", shown.extras.getString(Notification.EXTRA_TEXT));
        // The content PendingIntent's saved intent is the one a tap on the notification would
        // launch.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("New formats", opens.getStringExtra("notificationname"));
    }

    @Test
    public void aDataOnlyMessageIsSkippedWithoutANotification() {
        Bundle extras = new Bundle();
        extras.putString("from", "sender");
        extras.putString("picture", "");
        // This path skips the intent and hands the service a message whose bundle has no
        // notification title or body, only data keys.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(extras));

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // No looper idling happens before this check, so it sees only what was posted during
        // onMessageReceived itself.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
