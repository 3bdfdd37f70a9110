/*
 * Drives the push messaging service, the cross-thread toast helper and the startup font through
 * Robolectric. push() builds a fresh service, hands it one message and returns the first
 * notification the shadow NotificationManager recorded, which the first two tests inspect. The
 * toast test depends on Robolectric holding main-looper work until idle() is called.
 */
package com.ak.dev.a2z;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;

import com.ak.dev.a2z.firebase.MyFirebaseMessagingService;
import com.ak.dev.a2z.shortcut.Utils;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J10 push notification, J13 toast from any thread and J14 the app font. */
@RunWith(RobolectricTestRunner.class)
public class PushToastFontTest {
    /**
     * Each call builds and creates its own service; get(0) throws IndexOutOfBoundsException when
     * nothing was posted, so a message that posts no notification fails here rather than at an
     * assertion.
     */
    static Notification push(RemoteMessage message) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void messagePostsANotificationThatOpensMainWithTheUrl() {
        Notification shown = push(new RemoteMessage.Builder("to@gcm.example")
                .addData("title", "New app").addData("message", "Try it").addData("url", "https://new.example/").build());
        assertEquals("New app", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try it", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("ADMIN_CHANNEL_ID", shown.getChannelId());
        assertEquals(R.drawable.ic_stat_name, shown.getSmallIcon().getResId());
        // The channel is looked up through the application's manager and must exist under the same
        // id the notification carries, so the message path has to create it before posting.
        NotificationManager manager = (NotificationManager) AppController.ourInstance.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("ADMIN_CHANNEL_ID"));
        // contentIntent is a PendingIntent, and its shadow returns the wrapped Intent: it must
        // target MainActivity and pass the message's "url" data on as the "url" extra.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://new.example/", open.getStringExtra("url"));
    }

    @Test
    public void unreadableImageStillPostsAndATokenIsTaken() {
        // The image link is a local address the fetch cannot read from; the notification must
        // still be posted with the message's title.
        Notification shown = push(new RemoteMessage.Builder("to@gcm.example")
                .addData("title", "Pic").addData("message", "m").addData("image", "http://127.0.0.1:1/none.png").build());
        assertEquals("Pic", shown.extras.getString(Notification.EXTRA_TITLE));
        // Nothing is asserted about the token, so this passes as long as onNewToken does not
        // throw.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
    }

    @Test
    public void toastFromABackgroundThreadShowsOnTheMainLooper() throws Exception {
        Thread worker = new Thread(() -> Utils.showToast(AppController.ourInstance, "from worker"));
        worker.start();
        worker.join();
        // After join the toast must not be shown yet, so showToast posts to the main looper
        // instead of showing on the worker; Robolectric keeps that work queued until idle().
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from worker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appStartPutsTheBundledFontOverSerif() throws Exception {
        // here the field can be set, so nothing is logged and serif is the bundled font
        assertEquals("Nunito-SemiBold.ttf", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
        // read() returns -1 on an empty stream, so this checks the bundled asset exists and has at
        // least one byte.
        assertTrue(AppController.ourInstance.getAssets().open("Nunito-SemiBold.ttf").read() >= 0);
        // Any log that starts with this prefix means the font swap failed; its message becomes the
        // failure text.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.startsWith("Can not set custom font"));
    }
}
