/*
 * Two Robolectric tests check notifications posted to the system NotificationManager. The first
 * hands a UTF-8 payload to PushManager.deliver, reads the notification with id 100, fires its
 * content intent and follows the launched intents through WelcomeActivity to GuideActivity. The
 * second builds NotificationService directly and checks the notification with id 1, including its
 * ticker and auto-cancel flag. Both tests read notifications through notifications().
 */
package cn.com.evtevia.icharge;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.com.evtevia.icharge.activities.GuideActivity;
import cn.com.evtevia.icharge.activities.WelcomeActivity;
import cn.com.evtevia.icharge.service.NotificationService;

import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** B1: a pushed pass-through message becomes a notification whose tap opens the app. */
public class BackgroundPushTest extends AppTestBase {

    /**
     * Looks up the manager from Robolectric's application on each call, so each test reads the
     * notifications posted during its own run.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushedMessageBecomesNotificationWhoseTapOpensTheApp() throws Exception {
        // the Application registered MYIntentService with the push service at start
        PushManager.deliver("您的充电已完成".getBytes("UTF-8"));

        // Id 100 is where the pushed message must land. If nothing was posted under it,
        // getNotification returns null and the shadowOf calls below fail.
        Notification notification = shadowOf(notifications()).getNotification(100);
        assertEquals("通知消息", shadowOf(notification).getContentTitle().toString());
        assertEquals("您的充电已完成", shadowOf(notification).getContentText().toString());

        // Sending the PendingIntent records the activity launch, and nextStarted hands that intent
        // back so its target can be checked.
        notification.contentIntent.send();
        Intent tapped = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), tapped.getComponent().getClassName());
        // Running the tapped intent through WelcomeActivity shows that a tap enters the app's
        // normal start path, which here ends on the guide screen.
        start(WelcomeActivity.class, tapped);
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void notificationServiceStartedByTheHostPostsItsNotification() {
        // Flags 0 and start id 1. The notification checked below is also read under id 1.
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);

        Notification notification = shadowOf(notifications()).getNotification(1);
        assertEquals("title02", shadowOf(notification).getContentTitle().toString());
        assertEquals("content02", shadowOf(notification).getContentText().toString());
        assertEquals("您来新消息了", notification.tickerText.toString());
        // The mask tests only the auto-cancel bit, so other flags may be set as well.
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
    }
}
