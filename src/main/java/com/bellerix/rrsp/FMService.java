/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. onMessageReceived
 * passes each message's notification payload and data map to showNotification. showNotification
 * builds a tap intent for EntryActivity, which may carry a deep link, and posts the notification
 * on the default channel. On Android O and later the channel is created right before each post, so
 * a post never targets a channel that does not exist yet.
 */
package com.bellerix.rrsp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bellerix.rrsp.activity.EntryActivity;

import java.util.Map;

public class FMService extends FirebaseMessagingService {
    private static final String TAG = FMService.class.getSimpleName();

    private void showNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        Intent intent = new Intent(this, EntryActivity.class);
        // If an EntryActivity is already in the task, CLEAR_TOP closes the activities above it
        // before it is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The data map's deeplink value, when present and non-empty, becomes the intent's data
        // URI; otherwise the intent carries no data.
        if (!TextUtils.isEmpty(data.get("deeplink"))) {
            intent.setData(Uri.parse(data.get("deeplink")));
        }

        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id),
                        getString(R.string.default_notification_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            // The fixed id 0 makes each new notification replace the one shown before it instead
            // of adding another.
            notificationManager.notify(0, builder.build());
        }
    }

    /**
     * Only messages with a notification are logged and shown; all others are dropped here.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message.getNotification() != null) {
            Log.d(TAG, "Title=" + message.getNotification().getTitle() + ", Body=" + message.getNotification().getBody() + ", Data=" + message.getData());

            showNotification(message.getNotification(), message.getData());
        }
    }
}
