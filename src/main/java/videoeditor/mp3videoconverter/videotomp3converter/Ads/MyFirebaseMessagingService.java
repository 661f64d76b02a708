/*
 * Turns incoming cloud messages into a system notification that opens MainActivity, and saves each
 * new messaging token to shared preferences. When a message arrives, its notification part and
 * data map are first rebuilt from the raw bundle if they are not already filled in. Messages
 * without a notification part stop there. For the rest, the method builds the launch intent and
 * the notification, optionally downloads a large picture, makes sure the channel exists on Android
 * O and later, and posts the result. notificationCount is the only state kept between messages,
 * and only for as long as this service object lives.
 */
package videoeditor.mp3videoconverter.videotomp3converter.Ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * Badge number for the notification, incremented before each post, so the first message shows
     * 1; each new service instance starts again from 0.
     */
    public int notificationCount = 0;

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // If the notification part has not been parsed yet, it is built from the raw bundle. This
        // happens only when the bundle marks the message as a notification; otherwise it stays
        // null and the method returns below.
        if (remoteMessage.notification == null && NotificationParams.isNotification(remoteMessage.bundle)) {
            remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(remoteMessage.bundle), null);
        }
        RemoteMessage.Notification notification = remoteMessage.notification;
        // The data map is filled in the same lazy way: only String extras are copied, and other
        // value types are dropped. For example, a bundle with "picture" and "gcm.n.title" yields a
        // map holding only "picture".
        if (remoteMessage.data == null) {
            Bundle extras = remoteMessage.bundle;
            ArrayMap<String, String> map = new ArrayMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    // Only custom data entries, reserved message keys are skipped
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        map.put(key, stringValue);
                    }
                }
            }
            remoteMessage.data = map;
        }
        Map<String, String> data = remoteMessage.data;
        remoteMessage.bundle.getString("from");

        // A data-only message carries no notification block, so no notification is shown for it.
        if (notification == null) {
            return;
        }

        // Passes the picture URL on to MainActivity; when the key is absent, the extra is stored
        // as null.
        Bundle bundle = new Bundle();
        bundle.putString("picture", data.get("picture"));

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtras(bundle);
        // The home screen is reused when it is already on top, and any activities above it are
        // cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notificationname", notification.title);

        // Request code 0 means every notification shares one PendingIntent; FLAG_UPDATE_CURRENT
        // gives it this message's extras, and FLAG_IMMUTABLE stops others from changing them.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // This channel id must match the channel created below on Android O and later. On older
        // versions the builder's sound, lights and vibrate settings apply, while on newer ones the
        // channel's settings govern.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setContentInfo("Hello")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification))
                .setColor(getResources().getColor(R.color.colorAccent))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setNumber(++notificationCount)
                .setSmallIcon(R.drawable.ic_notification);

        // Picture download step. An IOException, including a malformed URL, is only printed, and
        // the notification is still posted without the big-picture style.
        try {
            String picture_url = data.get("picture");
            if (picture_url != null && !"".equals(picture_url)) {
                URL url = new URL(picture_url);
                // decodeStream returns null when the data is not an image; the stream is closed
                // once read.
                try (InputStream in = url.openConnection().getInputStream()) {
                    Bitmap bigPicture = BitmapFactory.decodeStream(in);
                    notificationBuilder.setStyle(
                            new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(notification.body)
                    );
                }
            }
        } catch(IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created on every message. Creating one with an existing id does not reset
        // the settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
            NotificationChannel channel = new NotificationChannel(getString(R.string.notification_channel_id),"FCM", NotificationManager.IMPORTANCE_DEFAULT);

            channel.setDescription("Firebase Cloud Messaging");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new message replace the previous notification instead of
        // stacking a new one.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onNewToken(@NonNull String s) {
        // The token is kept under key "fb" in the private preferences file "_". Any code that
        // reads it must use the same file and key.
        SharedPreferences sp = getSharedPreferences("_", MODE_PRIVATE);
        sp.edit().putString("fb", s).apply();
    }
}
