/*
 * Tests the push message service and the instance token service by starting them as Robolectric
 * services. A message is delivered as a start intent with the messaging event action. The tests
 * then read what was posted through the shadow of the system NotificationManager. A message that
 * has a notification must post one on the default channel, and tapping it opens the entry screen
 * with the message's deeplink. A message without one posts nothing.
 */
package com.bellerix.rrsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bellerix.rrsp.activity.EntryActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages and the instance token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    /**
     * Starts FMService with the message as its start intent; the action set here is the messaging
     * event action FMService is started with for an incoming message.
     */
    private static void deliver(Intent message) {
        message.setAction("com.google.firebase.MESSAGING_EVENT");
        Robolectric.buildService(FMService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void aMessageWithANotificationPostsOneThatOpensTheDeepLink() {
        deliver(new Intent()
                .putExtra(RemoteMessage.NOTIFICATION_TITLE, "New household range")
                .putExtra(RemoteMessage.NOTIFICATION_BODY, "Eight products join the range")
                .putExtra("deeplink", "retailrcn://news/detail/3"));

        // Exactly one notification is posted, and its channel must exist in the manager as well as
        // be named on the notification.
        assertEquals(1, notifications().size());
        Notification notification = notifications().getAllNotifications().get(0);
        String channel = RuntimeEnvironment.getApplication().getString(R.string.default_notification_channel_id);
        assertEquals(channel, notification.getChannelId());
        assertNotNull(manager().getNotificationChannel(channel));
        assertEquals("New household range", shadowOf(notification).getContentTitle());
        assertEquals("Eight products join the range", shadowOf(notification).getContentText());
        // The tap intent targets EntryActivity and carries the deeplink extra as its data.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(EntryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("retailrcn://news/detail/3", open.getDataString());
    }

    @Test
    public void aMessageWithoutANotificationPostsNothing() {
        deliver(new Intent().putExtra("deeplink", "retailrcn://news/detail/3"));

        // With only a data extra and no title or body, nothing is posted.
        assertEquals(0, notifications().size());
    }

    @Test
    public void tokenRefreshHandsTheInstanceTokenOn() {
        // Calls onTokenRefresh directly. The test then looks in the FIIDService log tag for the
        // current instance token, which the service hands on to sendRegistrationToServer.
        Robolectric.buildService(FIIDService.class).create().get().onTokenRefresh();

        String token = FirebaseInstanceId.getInstance().getToken();
        assertTrue(ShadowLog.getLogsForTag("FIIDService").stream()
                .anyMatch(log -> log.msg.equals("sendRegistrationToServer: " + token)));
    }
}
