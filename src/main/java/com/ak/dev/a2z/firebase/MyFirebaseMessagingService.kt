/*
 * Turns each incoming Firebase data message into a system notification: the title, message, image
 * and url entries of the message data become the notification's text, an optional big picture and
 * the extra carried by the tap intent. On Android O and later, the channel is created on every
 * message before the builder refers to it by the same id string. The notificationManager field is
 * assigned at the start of onMessageReceived, and setupChannels uses it, so that assignment has to
 * come first.
 */
package com.ak.dev.a2z.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.ak.dev.a2z.MainActivity
import com.ak.dev.a2z.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.URL
import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {

    internal var notificationManager: NotificationManager? = null

    /**
     * The channel's name is the same string as its id, and it is created with low importance, red
     * lights and vibration enabled.
     */
    private fun setupChannels(adminChannelId: String) {
        val adminChannelName = adminChannelId
        val importance = NotificationManager.IMPORTANCE_LOW
        val adminChannel = NotificationChannel(adminChannelId, adminChannelName, importance)
        adminChannel.enableLights(true)
        adminChannel.lightColor = Color.RED
        adminChannel.enableVibration(true)
        // The safe call silently does nothing while notificationManager is null.
        notificationManager?.createNotificationChannel(adminChannel)

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels("ADMIN_CHANNEL_ID")
        }

        // A random id from 0 to 59999 keeps later notifications from usually replacing earlier
        // ones. It is also the PendingIntent request code, so each notification gets its own
        // intent and url extra.
        val notificationId = Random().nextInt(60000)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // This channel id must match the string passed to setupChannels above.
        val notificationBuilder = NotificationCompat.Builder(this, "ADMIN_CHANNEL_ID")
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle(remoteMessage!!.data["title"])
                .setContentText(remoteMessage.data["message"])
                .setAutoCancel(true)
                .setSound(defaultSoundUri)

        val imageUrl = remoteMessage.data["image"]
        try {
            if (imageUrl != null) {
                val url = URL(imageUrl)
                // The image is fetched and decoded synchronously on this call, and use closes the
                // stream. Any exception from a bad URL or a network failure is swallowed, and the
                // notification is shown without a picture.
                val bitmap = url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
            }
        } catch (ignored: Exception) {
        }

        val intent = Intent(this, MainActivity::class.java)
        // The extra is null when the message data has no url entry.
        intent.putExtra("url", remoteMessage.data["url"])
        val pendingIntent = PendingIntent.getActivity(this, notificationId, intent, 0)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationManager!!.notify(notificationId, notificationBuilder.build())
    }

    override fun onNewToken(token: String?) {
    }
}
